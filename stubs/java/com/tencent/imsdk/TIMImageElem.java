// Stand-in for the Tencent IM SDK (old TIM* API; native, not added to the build): a small
// in-process replacement that really delivers what is sent. Only the members this app calls.
package com.tencent.imsdk;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

/** Image element: the local path to send; after sending it lists the image in three sizes. */
public class TIMImageElem extends TIMElem {
    private static int sNextId = 1;
    private String path;
    private final ArrayList<TIMImage> imageList = new ArrayList<>();

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public ArrayList<TIMImage> getImageList() {
        return imageList;
    }

    boolean isValid() {
        return path != null && new File(path).isFile();
    }

    /** Stands for the upload: every size refers to the sent file. */
    void onSent() {
        if (!imageList.isEmpty()) {
            return;
        }
        String url = Uri.fromFile(new File(path)).toString();
        String uuid;
        synchronized (TIMImageElem.class) {
            uuid = "img_" + (sNextId++);
        }
        imageList.add(new TIMImage(uuid, TIMImageType.Original, url));
        imageList.add(new TIMImage(uuid, TIMImageType.Large, url));
        imageList.add(new TIMImage(uuid, TIMImageType.Thumb, url));
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
