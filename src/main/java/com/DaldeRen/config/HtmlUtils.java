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
 * Renders HTML into a TextView and puts each img that loads in place of its placeholder ImageSpan.
 */
public class HtmlUtils {
    public static void setHtmlWithImagesAndClickableUrls(final Context context, final TextView mainTextView, final String htmlText) {
        // Use Jsoup to parse the entire HTML
        Document document = Jsoup.parse(htmlText);
        Elements imageElements = document.select("img");

        // Make links clickable
        mainTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Use fromHtml to convert HTML text to a Spanned object; each img becomes a placeholder
        // ImageSpan whose source is its src. It is set first, as Glide may answer from its cache at once.
        mainTextView.setText(Html.fromHtml(htmlText));

        for (Element imgElement : imageElements) {
            final String src = imgElement.attr("src");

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
                            // Glide calls this on the main thread, so the TextView can be updated
                            // here directly.
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Update the main TextView with the image span
                                SpannableStringBuilder shown = new SpannableStringBuilder(mainTextView.getText());
                                for (ImageSpan placeholder : shown.getSpans(0, shown.length(), ImageSpan.class)) {
                                    if (src.equals(placeholder.getSource())) {
                                        shown.setSpan(new ImageSpan(context, resource), shown.getSpanStart(placeholder),
                                                shown.getSpanEnd(placeholder), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        shown.removeSpan(placeholder);
                                    }
                                }
                                mainTextView.setText(shown);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });

            }
        }
    }
}
