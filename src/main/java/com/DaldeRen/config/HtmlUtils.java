package com.DaldeRen.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Renders HTML into a TextView and attaches each img that loads as an ImageSpan over that
 * element's source text.
 */
public class HtmlUtils {
    public static void setHtmlWithImagesAndClickableUrls(final Context context, final TextView mainTextView, final String htmlText) {
        // Use Jsoup to parse the entire HTML
        Document document = Jsoup.parse(htmlText);
        Elements imageElements = document.select("img");

        // Create a SpannableStringBuilder to handle images and html text
        final SpannableStringBuilder builder = new SpannableStringBuilder(htmlText);

        for (Element imgElement : imageElements) {
            String src = imgElement.attr("src");
            // Offsets are counted within this element's own outer HTML, and 5 skips the characters
            // src=". For <img src="a.png"> start is 10 and end is 15, which covers a.png.
            final int start = imgElement.outerHtml().indexOf("src=") + 5;
            final int end = imgElement.outerHtml().indexOf("\"", start);

            // SVG images are only parsed from the assets, not displayed
            if (src.toLowerCase().endsWith(".svg")) {
                // The src is opened as an asset path and the parsed SVG is not kept. Read or parse
                // errors only print a stack trace, and the loop moves on to the next image.
                try {
                    SVG.getFromInputStream(context.getAssets().open(src));
                } catch (IOException | SVGParseException e) {
                    e.printStackTrace();
                }
            } else {
                // Load raster images (PNG, JPG, GIF, etc.) using Glide
                Glide.with(context)
                        .asBitmap()
                        .load(src)
                        .into(new CustomTarget<Bitmap>() {
                            // Glide calls this on the main thread after the method has returned,
                            // so the TextView can be updated here directly. start, end and builder
                            // are captured, which is why they are final.
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                ImageSpan span = new ImageSpan(context, resource);
                                builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // Update the main TextView with the image span
                                mainTextView.setText(builder);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });

            }
        }

        // Make links clickable
        mainTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Use fromHtml to convert HTML text to a Spanned object
        mainTextView.setText(Html.fromHtml(builder.toString()));
    }
}
