/*
 * Pairs a text code with an int resource id; FaceFragment passes imageUri to setImageResource.
 */
package com.tb.emoji;

/**
 * 一个表情：文字代码（如 "[微笑]"）和图片资源
 */
public class Emoji {
    private String content;
    private int imageUri;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getImageUri() {
        return imageUri;
    }

    public void setImageUri(int imageUri) {
        this.imageUri = imageUri;
    }
}
