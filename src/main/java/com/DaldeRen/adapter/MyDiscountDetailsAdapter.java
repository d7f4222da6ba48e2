/*
 * Binds discount detail entries into expandable rows. Each row shows a subtitle, a grey or lime
 * border chosen by the highlight flag, and an arrow that toggles an embedded WebView holding the
 * entry's HTML description. The adapter tracks one expanded row in lastPosition. A tap re-binds
 * the previously expanded row and the tapped row, so only the row matching lastPosition shows its
 * description, and then reports the tap to the shared click listener. Links tapped inside a
 * description are intercepted and sent to an email composer, the dialer or the in-app web screen.
 * setTextViewHTML and makeLinkClickable apply the same link routing to a plain TextView.
 */
package com.DaldeRen.adapter;

import static android.text.Html.FROM_HTML_MODE_COMPACT;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.DaldeRen.R;
import com.DaldeRen.config.HtmlHttpImageGetter;
import com.DaldeRen.login.webview_terms;
import com.DaldeRen.model.myDiscountDetailsModel;

import java.util.ArrayList;

public class MyDiscountDetailsAdapter extends RecyclerView.Adapter<MyDiscountDetailsAdapter.ViewHolder> {

    /**
     * The caller's list is stored as-is, so any change the caller makes to it must be followed by
     * the matching notify call.
     */
    private final ArrayList<myDiscountDetailsModel.DiscountDetail> myDiscountDetailsModels;
    private final Context context;
    private final RecyclerViewItemClickListener mRecyclerViewItemClickListener;

    /**
     * Adapter position of the single expanded row, or -1 when every row is collapsed; it is shared
     * across all bindings and click handlers.
     */
    private int lastPosition = -1;

    public MyDiscountDetailsAdapter(ArrayList<myDiscountDetailsModel.DiscountDetail> myDiscountDetailsModels,
                                    Context context,
                                    RecyclerViewItemClickListener mRecyclerViewItemClickListener) {
        this.myDiscountDetailsModels = myDiscountDetailsModels;
        this.context = context;
        this.mRecyclerViewItemClickListener = mRecyclerViewItemClickListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_discount_detail_list, viewGroup, false);
        return new ViewHolder(v);
    }

    /**
     * Every bind resets the background, arrow, description visibility, click listener and WebView
     * content, so nothing carries over from the item a recycled holder showed before.
     */
    @SuppressLint({"SetTextI18n", "SetJavaScriptEnabled"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        myDiscountDetailsModel.DiscountDetail model = myDiscountDetailsModels.get(position);

        holder.textInfo.setText(model.sub_title);

        // Only the exact string "0" selects the grey border; any other value, including null,
        // gives the lime border.
        if ("0".equals(model.is_highlighted)) {
            holder.llView.setBackground(
                    ResourcesCompat.getDrawable(context.getResources(),
                            R.drawable.rounded_border_grey_discount_detail_gray,
                            null)
            );
        } else {
            holder.llView.setBackground(
                    ResourcesCompat.getDrawable(context.getResources(),
                            R.drawable.rounded_border_grey_discount_detail_lime,
                            null)
            );
        }

        // Expansion is decided by lastPosition alone, not by the model's is_expanded flag.
        if (lastPosition == position) {
            holder.ivArrow.setImageDrawable(
                    ResourcesCompat.getDrawable(context.getResources(), R.mipmap.ic_icon_up, null)
            );
            holder.webDesc.setVisibility(View.VISIBLE);
        } else {
            holder.ivArrow.setImageDrawable(
                    ResourcesCompat.getDrawable(context.getResources(), R.mipmap.ic_icon_down, null)
            );
            holder.webDesc.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-binds the previously expanded row so it collapses; when nothing was expanded
                // it falls back to position 0, which just re-binds the first row.
                notifyItemChanged(lastPosition >= 0 ? lastPosition : 0);
                // Toggles the expanded row. For example, with lastPosition 2, tapping row 5
                // refreshes row 2 and sets lastPosition to 5; tapping row 5 again sets it to -1
                // and collapses everything.
                lastPosition = lastPosition == position ? -1 : position;
                // is_expanded flips on each tap of this row, separately from lastPosition.
                model.is_expanded = !model.is_expanded;
                notifyItemChanged(holder.getBindingAdapterPosition());
                // The listener receives the item at the holder's current position, that position,
                // and an empty string as the third argument.
                mRecyclerViewItemClickListener.onClick(myDiscountDetailsModels.get(holder.getBindingAdapterPosition()),
                        holder.getBindingAdapterPosition(), "");

            }
        });


        try {
            // A transparent background lets the row's rounded border drawable show through the
            // description.
            holder.webDesc.setBackgroundColor(
                    ResourcesCompat.getColor(
                            context.getResources(),
                            android.R.color.transparent,
                            null
                    )
            );

            WebSettings settings = holder.webDesc.getSettings();
            settings.setJavaScriptEnabled(true);

            holder.webDesc.setVerticalScrollBarEnabled(false);
            holder.webDesc.setHorizontalScrollBarEnabled(false);

            // Consume move events so the WebView does not scroll on its own
            holder.webDesc.setOnTouchListener((view, event) -> {
                // Only ACTION_MOVE is consumed; down and up events pass through, so taps on links
                // still reach the WebView.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            });

            // Wraps the description in a page sized to the device width with zoom disabled. Images
            // are scaled to fit and centred, while images inside a .sub-description element are
            // capped at 120px wide.
            String htmlData = "<html><head>" +
                    "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\" />" +
                    "<style>" +
                    "img {max-width: 100%; height: auto; display: block; margin: 0 auto;}" +
                    ".sub-description img {float: inherit !important; max-width: 120px; height: auto;}" +
                    "</style></head><body>" +
                    model.sub_description +
                    "</body></html>";

            // The HTML is loaded as inline data with an about:blank base; link taps are then
            // handled by shouldOverrideUrlLoading below rather than by navigation.
            holder.webDesc.loadDataWithBaseURL("about:blank", htmlData,
                    "text/html", "UTF-8", null);

            holder.webDesc.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // Measure the loaded content and size the WebView to its full height
                    view.measure(
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    );

                    // Because the measure specs are UNSPECIFIED, this height is the content's full
                    // height rather than one limited by the parent.
                    int webViewHeight = view.getMeasuredHeight();

                    // Full width and a fixed measured height, so the whole description shows
                    // without internal scrolling.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            webViewHeight
                    );

                    view.setLayoutParams(layoutParams);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true in every case keeps the WebView from navigating on its own; a
                    // null url does nothing.
                    if (url != null) {
                        if (Patterns.EMAIL_ADDRESS.matcher(url.replace("mailto:", "")).matches()) {
                            Intent mIntent = new Intent(Intent.ACTION_SENDTO);
                            mIntent.setData(Uri.parse(url));
                            // The activity starts only if some app can handle the intent;
                            // otherwise the tap is silently ignored.
                            if (mIntent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(mIntent);
                            }
                        } else if (Patterns.PHONE.matcher(url.replace("tel:", "")).matches()) {
                            // Reached when the url without "tel:" matches the phone pattern;
                            // ACTION_DIAL opens the dialer prefilled and does not place the call.
                            Intent callIntent = new Intent(Intent.ACTION_DIAL);
                            callIntent.setData(Uri.parse(url));
                            if (callIntent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(callIntent);
                            }
                        } else {
                            // Any other url opens in webview_terms, with the my_discounts title
                            // and the raw url passed as extras.
                            Intent intent = new Intent(context, webview_terms.class);
                            intent.putExtra("title", context.getString(R.string.my_discounts));
                            intent.putExtra("url", url);
                            context.startActivity(intent);
                        }
                    }
                    return true;
                }
            });
        } catch (Exception e1) {
            // An exception stops the setup at the failing step; it is printed, and the row keeps
            // whatever was applied before that step.
            e1.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return myDiscountDetailsModels.size();
    }

    /**
     * Parses the HTML in compact mode, loading images through an HtmlHttpImageGetter bound to the
     * TextView. It then swaps each URLSpan for a ClickableSpan that routes links the same way the
     * WebView does. LinkMovementMethod makes the spans react to taps, and the transparent
     * highlight hides the tap colour.
     */
    public void setTextViewHTML(TextView text, String html, Context mActivity) {
        CharSequence sequence = Html.fromHtml(html, FROM_HTML_MODE_COMPACT,
                new HtmlHttpImageGetter(text), null);
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(sequence);
        // Collects every URLSpan across the whole parsed text.
        URLSpan[] urls = strBuilder.getSpans(0, sequence.length(), URLSpan.class);
        for (URLSpan span : urls) {
            makeLinkClickable(strBuilder, span, mActivity);
        }
        text.setText(strBuilder);
        text.setMovementMethod(LinkMovementMethod.getInstance());
        text.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Replaces one URLSpan with a ClickableSpan that covers the same range and uses the same
     * flags.
     */
    protected void makeLinkClickable(SpannableStringBuilder strBuilder, final URLSpan span, final Context mActivity) {
        int start = strBuilder.getSpanStart(span);
        int end = strBuilder.getSpanEnd(span);
        int flags = strBuilder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The span and its url are checked again at click time; a null url makes the tap
                // do nothing.
                if (span != null && span.getURL() != null) {
                    if (Patterns.EMAIL_ADDRESS.matcher(span.getURL().replace("mailto:", "")).matches()) {
                        Intent mIntent = new Intent(Intent.ACTION_SENDTO);
                        mIntent.setData(Uri.parse(span.getURL()));
                        if (mIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                            mActivity.startActivity(mIntent);
                        }

                    } else if (Patterns.PHONE.matcher(span.getURL().replace("tel:", "")).matches()) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse(span.getURL()));
                        if (callIntent.resolveActivity(mActivity.getPackageManager()) != null) {
                            mActivity.startActivity(callIntent);
                        }
                    } else {
                        Intent intent = new Intent(mActivity, webview_terms.class);
                        intent.putExtra("title", mActivity.getString(R.string.my_discounts));
                        intent.putExtra("url", span.getURL());
                        mActivity.startActivity(intent);
                    }
                }
            }
        };
        // The range and flags were read before removal because getSpanStart and getSpanEnd return
        // -1 for a span that is no longer attached.
        strBuilder.setSpan(clickable, start, end, flags);
        // Removing the original span leaves only the custom handler to respond to taps.
        strBuilder.removeSpan(span);
    }

    /**
     * Looks up the row's four views once per inflated layout so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout llView;
        private final AppCompatTextView textInfo;
        private final ImageView ivArrow;
        private final WebView webDesc;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            llView = itemView.findViewById(R.id.llView);
            textInfo = itemView.findViewById(R.id.txtTitle);
            ivArrow = itemView.findViewById(R.id.ivArrow);
            webDesc = itemView.findViewById(R.id.webDesc);
        }
    }
}
