/*
 * Shows one quote per ViewPager page, adds a line break after each period and reports taps back to
 * the hosting context. getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds
 * every page. Until a page is rebuilt, it keeps the touch listener picked when it was built, even
 * after editClicked changes the mode. Built in edit mode, a page's text gets a new
 * OnDragTouchListener; otherwise it gets a listener that consumes nothing. Each instantiateItem
 * overwrites tvQuote, LtQuotes and onDragTouchListener, so they refer to the page built last,
 * which need not be the one on screen.
 */
package com.ralsanix.girl.quotes;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.ButterKnife;

import com.ralsanix.girl.quotes.Modelss.Quotes;

import java.util.ArrayList;

public class QuotePagerAdapter extends PagerAdapter implements View.OnClickListener{

    Context mContext;
    ArrayList<Quotes> mQuoterList;
    private QuoteClickListener quoteClickListener;
    TextView tvQuote;
    RelativeLayout LtQuotes;
    boolean mEdit=false;
    public interface QuoteClickListener
    {
        void onQuoteClicked(int position);
    }

    /**
     * The context must implement QuoteClickListener or the cast throws. pref opens the private
     * preferences file named by VERSION_NUMBER.
     */
    public QuotePagerAdapter(Context mContext, ArrayList<Quotes> quoterList) {
        this.quoteClickListener=(QuoteClickListener) mContext;
        this.mContext = mContext;
        mQuoterList=quoterList;
        pref=mContext.getSharedPreferences(VERSION_NUMBER,Context.MODE_PRIVATE);
    }

    @Override
    public int getCount() {
        if (mQuoterList==null){
            return 0;
        }
        return mQuoterList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView= LayoutInflater.from(container.getContext()).inflate(R.layout.view_quotes,container,false);
        ButterKnife.bind(this,itemView);
        tvQuote=itemView.findViewById(R.id.tvQuote);
        LtQuotes=itemView.findViewById(R.id.LtQuotes);
        container.addView(itemView);
        LtQuotes.setOnClickListener(this);
        // The page position is stored as the layout's tag so the shared onClick can tell pages
        // apart.
        LtQuotes.setTag(position);
        // Each period gets a newline after it: "Smile. Shine." shows as two lines, the second
        // starting with the space that followed the period.
        String text=mQuoterList.get(position).getQuote().replace(".",".\n");
        tvQuote.setText(text);
        onDragTouchListener = new OnDragTouchListener(tvQuote,mContext);
                // The listener is chosen once per page from the current mode.
                if (mEdit) {
                    tvQuote.setOnTouchListener(onDragTouchListener);
                }
                else {
                    tvQuote.setOnTouchListener(dummyOnTouchListener);
                }
        return itemView;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    /**
     * Outside edit mode a tap reports the tapped page's position, kept in its layout's tag. In edit
     * mode the tapped layout stops taking clicks and focus.
     */
    @Override
    public void onClick(View v) {
        if (!mEdit)
        {
            quoteClickListener.onQuoteClicked((int) v.getTag());
        }
        else
        {
            v.setClickable(false);
            v.setFocusable(false);
        }
    }
    /**
     * Only changes the flag read by onClick and instantiateItem; turning edit off also logs a
     * debug line.
     */
    public void editClicked(boolean isEdit) {
        mEdit = isEdit;
        if (!mEdit)
            Log.d("Drag","Stop");
    }
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    private float dX, dY;
    // We can be in one of these 3 states
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private int mode = NONE;
    private PointF start = new PointF();
    private PointF mid = new PointF();
    private float oldDist = 1f;
    private float d = 0f;
    private float newRot = 0f;
    private float[] lastEvent = null;
    public static final String VERSION_NUMBER = "moved_view";
    SharedPreferences pref;
    OnDragTouchListener onDragTouchListener;

    /**
     * Shared by pages built outside edit mode; it returns false, so it never consumes a touch and
     * leaves it for other handlers.
     */
    public final View.OnTouchListener dummyOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.d("Drag11","Stopontouch");
            return false;
        }
    };
}
