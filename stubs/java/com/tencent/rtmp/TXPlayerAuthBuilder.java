// Stand-in for the Tencent LiteAV SDK (push and play; native, not added to the build): a plain
// stand-in, no stream is decoded, pushed or drawn. Only the members this app calls.
package com.tencent.rtmp;

/** A cloud file to play by id; this stand-in has no cloud to ask. */
public class TXPlayerAuthBuilder {
}
