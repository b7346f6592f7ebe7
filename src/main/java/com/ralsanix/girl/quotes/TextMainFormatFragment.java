/*
 * Builds a six-page tool pager inside this fragment and wires itself as the listener of the font,
 * format, highlight, shadow and spacing pages; the colour page gets no listener from here. Every
 * callback wraps its value in a new event object of the matching model type and posts it to the
 * default EventBus. The values go out unchanged, in whatever units the tool page produced. Nothing
 * is held between calls except the pager and tab views.
 */
package com.ralsanix.girl.quotes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralsanix.girl.quotes.Models.DyShadow;
import com.ralsanix.girl.quotes.Models.FontSelect;
import com.ralsanix.girl.quotes.Models.FormatSelectAlign;
import com.ralsanix.girl.quotes.Models.FormatSelectPadding;
import com.ralsanix.girl.quotes.Models.FormatSelectSize;
import com.ralsanix.girl.quotes.Models.FormatSelectStyle;
import com.ralsanix.girl.quotes.Models.HighLightColor;
import com.ralsanix.girl.quotes.Models.HighLightColorOpacity;
import com.ralsanix.girl.quotes.Models.HighLightRadius;
import com.ralsanix.girl.quotes.Models.ShadowColor;
import com.ralsanix.girl.quotes.Models.ShadowRadius;
import com.ralsanix.girl.quotes.Models.SpacingLetter;
import com.ralsanix.girl.quotes.Models.SpacingLineHeight;

import org.greenrobot.eventbus.EventBus;

/**
 * The "Text" tab: hosts the six text tools in its own tabs and posts each tool's change on the
 * EventBus, where EditImageActivity applies it to the selected text.
 */
public class TextMainFormatFragment extends Fragment implements FontFragmentListener,
        FormatTextFragmentListener,
        HightLightFragmentListener,
        ShadowFragmentListener,
        SpacingFragmentListener {

    /**
     * Both views are assigned in onCreateView, and setTab reads tabLayout, so setTab only works
     * after the layout is inflated.
     */
    ViewPager viewPager;
    TabLayout tabLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_text_main_format, container, false);
        viewPager = itemView.findViewById(R.id.viewpagerTextTool);
        tabLayout = itemView.findViewById(R.id.tablayoutTextTool);

        // Each tool page is created fresh whenever the view is created, and it gets this fragment
        // as its listener before it is added to the pager.
        FontFragment fontFragment = new FontFragment();
        fontFragment.setListener(this);
        FormatTextFragment formatTextFragment = new FormatTextFragment();
        formatTextFragment.setListener(this);
        HightLightTextFragment hightLightTextFragment = new HightLightTextFragment();
        hightLightTextFragment.setListener(this);
        ShadowTextFragment shadowTextFragment = new ShadowTextFragment();
        shadowTextFragment.setListener(this);
        SpacingTextFragment spacingTextFragment = new SpacingTextFragment();
        spacingTextFragment.setListener(this);

        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFrag(fontFragment, "Font");
        adapter.addFrag(formatTextFragment, "Format");
        // The Color page is created without setListener, so it gets no reference to this fragment.
        adapter.addFrag(new ColorFragment(), "Color");
        adapter.addFrag(hightLightTextFragment, "Highlight");
        adapter.addFrag(shadowTextFragment, "Shadow");
        adapter.addFrag(spacingTextFragment, "Spacing");
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per page from the adapter titles, so the tabs that
        // setTab looks up exist only after this call.
        tabLayout.setupWithViewPager(viewPager);

        // The positions follow the addFrag order above. Reordering the pages needs the same change
        // here, or a tab would get another page's name and icon.
        setTab(0, "Font", R.drawable.ic_text_font_focus);
        setTab(1, "Format", R.drawable.ic_text_format_focus);
        setTab(2, "Color", R.drawable.ic_text_color_focus);
        setTab(3, "Highlight", R.drawable.ic_text_highlight_focus);
        setTab(4, "Shadow", R.drawable.ic_text_shadow_focus);
        setTab(5, "Spacing", R.drawable.ic_text_spacing_focus);
        return itemView;
    }

    /**
     * Replaces the tab's default content with an inflated custom_tab whose icon is drawn above its
     * label. The layout is inflated without a parent, and its root must be a TextView for the cast
     * to hold.
     */
    private void setTab(int position, String name, int icon) {
        TextView tab = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.custom_tab, null);
        tab.setText(name);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        tabLayout.getTabAt(position).setCustomView(tab);
    }

    /**
     * Each callback below builds a new event object per call and posts it through EventBus's
     * default instance. Subscribers registered for that event class at that moment receive it; if
     * none are registered, nothing receives it.
     */
    @Override
    public void onFontSelected(String fontName) {
        FontSelect fontSelect = new FontSelect();
        fontSelect.setFont(fontName);
        EventBus.getDefault().post(fontSelect);
    }

    @Override
    public void onTextAlign(int align) {
        FormatSelectAlign formatSelectAlign = new FormatSelectAlign();
        formatSelectAlign.setAlign(align);
        EventBus.getDefault().post(formatSelectAlign);
    }

    @Override
    public void onTextSize(int size) {
        FormatSelectSize formatSelectSize = new FormatSelectSize();
        formatSelectSize.setSize(size);
        EventBus.getDefault().post(formatSelectSize);
    }

    @Override
    public void onTextPadding(int pixel) {
        FormatSelectPadding formatSelectPadding = new FormatSelectPadding();
        formatSelectPadding.setPadding(pixel);
        EventBus.getDefault().post(formatSelectPadding);
    }

    @Override
    public void onTextStyle(int style) {
        FormatSelectStyle formatSelectStyle = new FormatSelectStyle();
        formatSelectStyle.setStyle(style);
        EventBus.getDefault().post(formatSelectStyle);
    }

    @Override
    public void onHightLightColorSelected(int color) {
        HighLightColor highLightColor = new HighLightColor();
        highLightColor.setHighLightColorSelect(color);
        EventBus.getDefault().post(highLightColor);
    }

    /**
     * The opacity arrives as a String and is posted as one, unparsed.
     */
    @Override
    public void onHightLightColorOpacityChangeListerner(String opacity) {
        HighLightColorOpacity highLightColorOpacity = new HighLightColorOpacity();
        highLightColorOpacity.setHighLightColorOpacity(opacity);
        EventBus.getDefault().post(highLightColorOpacity);
    }

    @Override
    public void onHighLightRadius(int pixel) {
        HighLightRadius highLightRadius = new HighLightRadius();
        highLightRadius.setHighLightRadius(pixel);
        EventBus.getDefault().post(highLightRadius);
    }

    /**
     * The shadow offset and radius are the slider's raw progress, unconverted.
     */
    @Override
    public void onDyShadowChangeListener(int newDy) {
        DyShadow dyShadow = new DyShadow();
        dyShadow.setDyShadow(newDy);
        EventBus.getDefault().post(dyShadow);
    }

    @Override
    public void onRadiusChangeListener(int newRadius) {
        ShadowRadius shadowRadius = new ShadowRadius();
        shadowRadius.setShadowRadius(newRadius);
        EventBus.getDefault().post(shadowRadius);
    }

    @Override
    public void onShadowColorSelected(int color) {
        ShadowColor shadowColor = new ShadowColor();
        shadowColor.setShadowColor(color);
        EventBus.getDefault().post(shadowColor);
    }

    /**
     * The line height here is already offset by 10 in SpacingTextFragment, for example 55 for
     * slider progress 45. The letter spacing below is already divided by 100.
     */
    @Override
    public void onLineHeight(int line) {
        SpacingLineHeight spacingLineHeight = new SpacingLineHeight();
        spacingLineHeight.setSpacingLineHeight(line);
        EventBus.getDefault().post(spacingLineHeight);
    }

    @Override
    public void onSpacingLetter(float spacing) {
        SpacingLetter spacingLetter = new SpacingLetter();
        spacingLetter.setSpacingLetter(spacing);
        EventBus.getDefault().post(spacingLetter);
    }
}
