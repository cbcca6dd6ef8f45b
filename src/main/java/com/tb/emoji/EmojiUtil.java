/*
 * Maps bracketed text codes such as "[微笑]" to drawable resources and shows them as inline images
 * in a TextView. EmojiResArray and EmojiTextArray are paired by index into a static list of Emoji
 * objects, which handlerEmojiText scans for each bracketed token it finds in the text. Each
 * matched token gets an ImageSpan with a bitmap decoded at about 18dp square, using the two-pass
 * sampled decode and the dip2px helper. Tokens with no matching entry stay as plain text.
 */
package com.tb.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji辅助类
 */
public class EmojiUtil {

    /**
     * Entry i pairs with EmojiTextArray[i]; both hold 35 entries, and generateEmojis indexes the
     * text array by this array's length, so a new drawable needs a text at the same index. Some
     * drawables appear more than once, so several texts share one image.
     */
    public static final int[] EmojiResArray = new int[]{
            R.drawable.d_chijing, R.drawable.d_shengbing, R.drawable.d_huaxin, R.drawable.d_shayan,
            R.drawable.d_sikao, R.drawable.d_lei, R.drawable.d_haixiu, R.drawable.d_bizui,
            R.drawable.d_shuijiao, R.drawable.d_beishang, R.drawable.d_heixian, R.drawable.d_nu,
            R.drawable.d_jiyan, R.drawable.d_xixi, R.drawable.d_hehe, R.drawable.d_shiwang,
            R.drawable.d_ku, R.drawable.d_han, R.drawable.d_zhuakuang, R.drawable.d_tu,
            R.drawable.d_touxiao, R.drawable.d_keai, R.drawable.d_landelini, R.drawable.d_landelini,
            R.drawable.d_chanzui, R.drawable.d_kun, R.drawable.d_shuai, R.drawable.d_han,
            R.drawable.d_haha, R.drawable.d_ku, R.drawable.h_quantou, R.drawable.d_numa,
            R.drawable.d_yiwen, R.drawable.d_xu, R.drawable.d_yun
    };

    public static final String[] EmojiTextArray = new String[]{
            "[惊讶]", "[撇嘴]", "[色]", "[发呆]", "[得意]", "[流泪]", "[害羞]",
            "[闭嘴]", "[睡]", "[大哭]", "[尴尬]", "[发怒]", "[调皮]", "[龇牙]",
            "[微笑]", "[难过]", "[酷]", "[冷汗]", "[抓狂]", "[吐]", "[偷笑]",
            "[可爱]", "[白眼]", "[傲慢]", "[饿]", "[困]", "[惊恐]", "[流汗]",
            "[憨笑]", "[大兵]", "[奋斗]", "[咒骂]", "[疑问]", "[嘘]", "[晕]"
    };

    /**
     * Built when the class loads; getEmojiList rebuilds it only if it has been set to null.
     */
    private static ArrayList<Emoji> emojiList = generateEmojis();

    public static ArrayList<Emoji> getEmojiList() {
        if (emojiList == null)
            emojiList = generateEmojis();
        return emojiList;
    }

    private static ArrayList<Emoji> generateEmojis() {
        ArrayList<Emoji> emojis = new ArrayList<>();
        for (int i = 0; i < EmojiResArray.length; i++) {
            Emoji emoji = new Emoji();
            emoji.setImageUri(EmojiResArray[i]);
            emoji.setContent(EmojiTextArray[i]);
            emojis.add(emoji);
        }
        return emojis;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // width holds outHeight and height holds outWidth, and each is compared with the required
        // value of the other name. The smaller rounded ratio wins, and an image already within
        // both limits keeps 1. Example: a 72 by 72 image with 36 by 36 required gives ratios 2 and
        // 2, so 2.
        int width = options.outHeight;
        int height = options.outWidth;
        int inSampleSize = 1;
        if (width > reqHeight || height > reqWidth) {
            int heightRatio = Math.round((float) width / (float) reqHeight);
            int widthRatio = Math.round((float) height / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmapFromResource(Resources resources, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the bounds into options without allocating pixels; the sample
        // size is then computed and the second pass decodes the scaled bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(resources, resId, options);
    }

    public static int dip2px(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to nearest: 18dp at density 2.75 is 49.5, plus 0.5
        // gives 50 px.
        return (int) (dip * scale + 0.5f);
    }

    public static void handlerEmojiText(TextView textView, String text, Context context) throws IOException {
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // Lazy match of non-space characters between brackets: "[微笑]" matches whole, while "[a b]"
        // does not match because of the space.
        String regex = "\\[(\\S+?)\\]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            Iterator<Emoji> iterator = emojiList.iterator();
            // group() includes the brackets, so it compares directly with the stored content
            // strings.
            String key = matcher.group();
            while (iterator.hasNext()) {
                Emoji emoji = iterator.next();
                if (key.equals(emoji.getContent())) {
                    // Decodes a fresh bitmap for every matched token, at the 18dp size converted
                    // to pixels for this screen.
                    Bitmap bitmap = EmojiUtil.decodeSampledBitmapFromResource(context.getResources(), emoji.getImageUri(), EmojiUtil.dip2px(context, 18), EmojiUtil.dip2px(context, 18));
                    ImageSpan imageSpan = new ImageSpan(context, bitmap);
                    int start = matcher.start();
                    int end = matcher.end();
                    // The span covers the whole token including its brackets, so the image is
                    // drawn in its place while the text itself is unchanged.
                    spannable.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Stops at the first entry whose content matches.
                    break;
                }
            }
        }
        textView.setText(spannable);
    }
}
