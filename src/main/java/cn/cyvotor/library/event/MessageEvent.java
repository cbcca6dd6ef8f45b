/*
 * Carries a fixed tag and an optional payload that is set only at construction; the one-argument
 * constructor leaves data null.
 */
package cn.cyvotor.library.event;

/**
 * EventBus消息：tag区分消息类型，data为携带的数据
 *
 * @param <T> 数据类型
 */
public class MessageEvent<T> {
    private final String tag;
    private T data;

    public MessageEvent(String tag) {
        this.tag = tag;
    }

    public MessageEvent(String tag, T data) {
        this.tag = tag;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public T getData() {
        return data;
    }
}
