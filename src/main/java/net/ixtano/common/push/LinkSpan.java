/*
 * Clickable text span tied to a LinkTextView. A tap opens WebViewActivity on the view's url field,
 * and the text is drawn in the info_blue_title colour without an underline.
 */
package net.ixtano.common.push;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import net.ixtano.common.R;
import net.ixtano.common.webview.WebViewActivity;

class LinkSpan extends ClickableSpan 
{

    final LinkTextView view;
    LinkSpan(LinkTextView view) {
        this.view = view;
    }

    @Override
    public void onClick(View widget) {
        // Reads the view's context and url fields at click time, so the span follows whatever link
        // the view currently holds.
        Intent intent = new Intent(this.view.context, WebViewActivity.class);
        intent.putExtra("url", this.view.url);
        this.view.context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(view.getResources().getColor(R.color.info_blue_title));
        ds.setUnderlineText(false);
    }

}
