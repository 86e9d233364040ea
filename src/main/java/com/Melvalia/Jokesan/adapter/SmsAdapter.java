/*
 * Backs a pager with one TextView for each string in the array it is given, building pages on
 * demand and removing them when the pager drops them. Every page it builds calls the listener's
 * showAd with that position, so setListener must run before the pager builds its first page.
 */
package com.Melvalia.Jokesan.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Melvalia.Jokesan.ShowAdListener;

/** Shows one message a page; every page it creates reports its position to the listener. */
public class SmsAdapter extends PagerAdapter {
    private Context context;
    private String[] sms;
    private ShowAdListener listener;

    public SmsAdapter(Context context, String[] sms) {
        this.context = context;
        this.sms = sms;
    }

    public void setListener(ShowAdListener listener) {
        this.listener = listener;
    }

    public String getSms(int position) {
        return sms[position];
    }

    @Override
    public int getCount() {
        return sms.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView text = new TextView(context);
        text.setText(sms[position]);
        text.setTextSize(24);
        text.setPadding(48, 48, 48, 48);
        container.addView(text);
        // This runs each time the pager builds a page, including pages it dropped and builds
        // again, so one position can be reported more than once.
        listener.showAd(position);
        return text;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
