/*
 * Base row of the search form: inflates a layout with a title and a subtitle and holds the Brick
 * it renders, the search category key and the listener that receives changed params. setBrick with
 * a non-null brick triggers the subclass's updateView, which fills the texts. While the view is
 * attached to a window, a local broadcast receiver listens for brick change events. Events that
 * match a field of this brick are forwarded to onFieldChanged or onDependencyChanged, which
 * subclasses may override.
 */
package com.oblera.hasznaltauto.view.searchformtype;

import app.event.FilterTracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.oblera.hasznaltauto.data.search.Brick;
import com.oblera.hasznaltauto.data.search.Field;
import com.oblera.hasznaltauto.features.search.searchparam.SearchParams;

public abstract class SearchFormItemView extends RelativeLayout {

    protected TextView titleView;
    protected TextView subTitleView;
    protected SearchParams.SearchParamsObserver listener;
    protected Brick brick;

    protected String category;
    protected Context context;
    private BroadcastReceiver brickReceiver;

    public SearchFormItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public SearchFormItemView(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * this(context) runs initView before category is assigned, so initView and anything it calls
     * see a null category.
     */
    public SearchFormItemView(Context context, String searchKey) {
        this(context);
        this.category = searchKey;
    }

    /**
     * Finds the title and subtitle views
     */
    protected void findViews() {
        titleView = findViewById(2131297520);
        subTitleView = findViewById(2131297352);
    }

    /**
     * Reads the value stored for this row's category and the field's name from the shared
     * SearchParams; the result is null when nothing is stored.
     */
    protected Object getFieldValue(Field field, Class type) {
        Object paramValue = SearchParams.INSTANCE.getParam(category, field.getName());
        return paramValue == null ? null : paramValue;
    }

    /**
     * @return a {@link String} built from the label of the field, its prefix before it and its suffix in brackets,
     * or null when the field has no label
     */
    protected String buildFieldLabel(Field field) {

        // Each part that is present adds a weight (prefix 1, label 2, suffix 5), so every mix
        // gives a distinct sum. The sums that include a label are 2, 3, 7 and 8, all handled
        // below, while 0, 1, 5 and 6 lack a label and return null. For example a prefix and a
        // label without a suffix give 1 + 2 = 3, the "prefix label" form.
        int filter = (TextUtils.isEmpty(field.getPrefix()) ? 0x0 : 0x1)
                + (TextUtils.isEmpty(field.getLabel()) ? 0x0 : 0x2)
                + (TextUtils.isEmpty(field.getSuffix()) ? 0x0 : 0x5);

        String buildText = null;

        switch (filter) {

            case 0x2:
                buildText = field.getLabel();
                break;
            case 0x3:
                buildText = String.format("%s %s", field.getPrefix(), field.getLabel());
                break;
            case 0x7:
                buildText = String.format("%s (%s)", field.getLabel(), field.getSuffix());
                break;
            case 0x8:
                buildText = String.format("%s %s (%s)", field.getPrefix(), field.getLabel(), field.getSuffix());
                break;
        }

        return buildText;
    }

    protected String getStringRes(int resId) {
        return getResources().getString(resId);
    }

    /**
     * Subclasses can override this to inflate another layout; it is called from the constructor,
     * before the subclass's field initializers run.
     */
    protected int getLayoutId() {
        return 2131493220;
    }

    /**
     * View initialization
     *
     * @param context {@link Context} of environment where the {@link LayoutInflater} inflates layout XML file
     * @param attrs   {@link AttributeSet} represents of layout values
     */
    protected void initView(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated into this view with attachToRoot true, so findViews can find the
        // title and subtitle right away.
        layoutInflater.inflate(getLayoutId(), this, true);
        findViews();
        brickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                String action = intent.getAction();
                // Events are ignored until a brick is set. One event can trigger several callbacks
                // when more than one field matches its brick id by name or by dependency.
                if (action.equals("action.BrickChangeEvent") && brick != null) {
                    FilterTracker filterTracker = intent.getParcelableExtra("bundle.BrickChangeEvent");
                    for (Field field : brick.getFields()) {
                        if (filterTracker.getBrickId().equals(field.getName())) {
                            onFieldChanged(filterTracker);
                        }
                        if (filterTracker.getBrickId().equals(field.getDepends())) {
                            onDependencyChanged(filterTracker);
                        }
                    }
                }
            }
        };
    }

    /**
     * Called when a field of this brick has been changed.
     *
     * @param filterTracker the change event
     */
    protected void onFieldChanged(FilterTracker filterTracker) {
    }

    /**
     * Called when a field that a field of this brick depends on has been changed.
     *
     * @param filterTracker the change event
     */
    protected void onDependencyChanged(FilterTracker filterTracker) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.BrickChangeEvent");
        // Registration is tied to attachment, and onDetachedFromWindow removes the receiver again,
        // so events reach the row only while it is attached.
        LocalBroadcastManager.getInstance(context).registerReceiver(brickReceiver, intentFilter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(brickReceiver);
    }

    /**
     * Updates the views
     */
    protected abstract void updateView();

    public void setBrick(Brick brick) {
        this.brick = brick;
        // A null brick is stored but updateView is skipped, so the row keeps its previous texts.
        if (brick != null) {
            updateView();
        }
    }

    /**
     * Sets the listener that receives the changed search params
     */
    public void setListener(SearchParams.SearchParamsObserver listener) {
        this.listener = listener;
    }

    public void setSubTitleText(String subTitleText) {
        // Null or empty text hides the subtitle instead of leaving a blank line.
        subTitleView.setVisibility(TextUtils.isEmpty(subTitleText) ? View.GONE : View.VISIBLE);
        subTitleView.setText(subTitleText);
    }

    public void setTitleText(String titleText) {
        titleView.setText(titleText);
    }
}
