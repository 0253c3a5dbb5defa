/*
 * Groups list items by an index letter and ties a letter side bar and in-list titles to that
 * grouping. letterOf gives A to Z for a leading ASCII letter, a pinyin initial for a leading CJK
 * character, or "#". IndexItem caches its letter, and ORDER sorts by letter with "#" last, then by
 * text. IndexBar builds its rows from all letters or from the tags present, and scrolls a
 * LinearLayoutManager to the first entry of a touched letter. TitleItemDecoration draws a title
 * wherever an entry's tag differs from the previous one, so each letter gets exactly one title
 * only when the list is in ORDER.
 */
package com.dallafen.rentcar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Letter index of a list: items grouped by the first letter (pinyin initial for Chinese) of
 * their index text, a side bar of letters that scrolls the list, and group titles in the list.
 */
public class IndexBarView {

    private static final String OTHERS = "#";
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * The first character of each pinyin initial in Chinese collation order, and its letter
     * (no words start with I, U or V).
     */
    private static final String INITIAL_CHARS = "阿芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String INITIAL_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    /**
     * One collator serves both the initial lookup and the sorting of texts.
     */
    private static final Collator CHINESE = Collator.getInstance(Locale.CHINA);

    /**
     * The index letter of a text: its first letter, the pinyin initial of a leading Chinese
     * character, or "#".
     */
    static String letterOf(String text) {
        if (text == null || text.isEmpty()) {
            return OTHERS;
        }
        char first = text.charAt(0);
        // ASCII: letters map to upper case, digits and symbols to "#".
        if (first < 128) {
            char upper = Character.toUpperCase(first);
            return upper >= 'A' && upper <= 'Z' ? String.valueOf(upper) : OTHERS;
        }
        // Characters outside the CJK Unified Ideographs block 4E00 to 9FFF get no pinyin initial.
        if (first < 0x4E00 || first > 0x9FFF) {
            return OTHERS;
        }
        String character = String.valueOf(first);
        // Scans from the last initial downward and takes the first one the character collates at
        // or after, which is the interval it falls into; a character that collates before the
        // first entry gives "#".
        for (int i = INITIAL_CHARS.length() - 1; i >= 0; i--) {
            if (CHINESE.compare(character, INITIAL_CHARS.substring(i, i + 1)) >= 0) {
                return String.valueOf(INITIAL_LETTERS.charAt(i));
            }
        }
        return OTHERS;
    }

    /**
     * An entry of an indexed list.
     */
    public abstract static class IndexItem {

        /**
         * Computed once from getIndexText on first use, so a later change of that text does not
         * change the tag.
         */
        private String indexTag;

        /**
         * The text the entry is indexed and sorted by.
         */
        public abstract String getIndexText();

        /**
         * The entry's index letter, "A" to "Z" or "#".
         */
        public String getIndexTag() {
            if (indexTag == null) {
                indexTag = letterOf(getIndexText());
            }
            return indexTag;
        }
    }

    private static final Comparator<IndexItem> ORDER = new Comparator<IndexItem>() {
        @Override
        public int compare(IndexItem a, IndexItem b) {
            String tagA = a.getIndexTag();
            String tagB = b.getIndexTag();
            // Different tags: "#" goes after every letter, and letters compare alphabetically;
            // equal tags fall through to Chinese collation of the texts.
            if (!tagA.equals(tagB)) {
                // "#" after the letters
                if (tagA.equals(OTHERS)) {
                    return 1;
                }
                if (tagB.equals(OTHERS)) {
                    return -1;
                }
                return tagA.compareTo(tagB);
            }
            return CHINESE.compare(a.getIndexText(), b.getIndexText());
        }
    };

    /**
     * The side bar of letters. Touching a letter shows it in the hint view and scrolls the list
     * to the first entry of that letter.
     */
    public static class IndexBar extends View {

        /**
         * Empty until data is set, so buildIndexes can run from the constructor.
         */
        private List<? extends IndexItem> sourceData = new ArrayList<>();
        /**
         * Letters shown top to bottom, one row each.
         */
        private final List<String> indexes = new ArrayList<>();
        private TextView hintView;
        private LinearLayoutManager layoutManager;
        private boolean realIndex;
        private boolean sort;
        private boolean indexEnabled = true;
        /**
         * Row under the finger, drawn red; -1 when no row is pressed.
         */
        private int pressed = -1;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect bounds = new Rect();

        public IndexBar(Context context) {
            this(context, null);
        }

        public IndexBar(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            // Runs before any data is set, so with the default settings the bar shows A to Z and
            // "#".
            buildIndexes();
        }

        public IndexBar setHintView(TextView hintView) {
            this.hintView = hintView;
            return this;
        }

        public IndexBar setPressedShowTextView(TextView hintView) {
            return setHintView(hintView);
        }

        /**
         * true: only the letters the entries have; false: A to Z and "#".
         */
        public IndexBar setNeedRealIndex(boolean realIndex) {
            this.realIndex = realIndex;
            buildIndexes();
            return this;
        }

        public IndexBar setRealIndex(boolean realIndex) {
            return setNeedRealIndex(realIndex);
        }

        public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        /**
         * Sorts the source list in place by letter, then by text, when it is set.
         */
        public IndexBar setSortEnabled(boolean sort) {
            // Only a later setSourceData sorts, so this must be set before the data.
            this.sort = sort;
            return this;
        }

        public IndexBar setNeedSort(boolean sort) {
            return setSortEnabled(sort);
        }

        public IndexBar setSourceData(List<? extends IndexItem> sourceData) {
            this.sourceData = sourceData;
            if (sort) {
                // Sorts the caller's own list, so an adapter showing that list sees the new order.
                Collections.sort(sourceData, ORDER);
            }
            buildIndexes();
            return this;
        }

        public IndexBar setIndexEnabled(boolean indexEnabled) {
            this.indexEnabled = indexEnabled;
            invalidate();
            return this;
        }

        private void buildIndexes() {
            indexes.clear();
            // Tags in order of first appearance, so with sorted data they come out alphabetically
            // with "#" last.
            if (realIndex) {
                for (IndexItem item : sourceData) {
                    if (!indexes.contains(item.getIndexTag())) {
                        indexes.add(item.getIndexTag());
                    }
                }
            } else {
                for (int i = 0; i < LETTERS.length(); i++) {
                    indexes.add(String.valueOf(LETTERS.charAt(i)));
                }
                indexes.add(OTHERS);
            }
            requestLayout();
            invalidate();
        }

        private float rowHeight() {
            // At least one row, so an empty index does not divide by zero; e.g. a height of 540
            // with no padding and 27 rows gives 20 px per row.
            int rows = Math.max(indexes.size(), 1);
            return (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (!indexEnabled) {
                return;
            }
            float rowHeight = rowHeight();
            for (int i = 0; i < indexes.size(); i++) {
                String index = indexes.get(i);
                paint.getTextBounds(index, 0, index.length(), bounds);
                paint.setColor(i == pressed ? Color.RED : Color.DKGRAY);
                float centerY = getPaddingTop() + rowHeight * i + rowHeight / 2;
                // The baseline sits half the glyph height below the row centre, so the letter
                // looks vertically centred.
                canvas.drawText(index, getWidth() / 2f, centerY + bounds.height() / 2f, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Not consumed when disabled or empty, so the touch is left to other views.
            if (!indexEnabled || indexes.isEmpty()) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE: {
                    // Row from the finger's y, clamped so dragging above or below the bar keeps
                    // the first or last letter; e.g. y 65 with 20 px rows gives row 3.
                    int row = (int) ((event.getY() - getPaddingTop()) / rowHeight());
                    row = Math.max(0, Math.min(indexes.size() - 1, row));
                    // Only a change of row updates the hint and scrolls, so moving within one
                    // letter does not repeat the scroll.
                    if (row != pressed) {
                        pressed = row;
                        showIndex(indexes.get(row));
                        invalidate();
                    }
                    return true;
                }
                default:
                    // Up, cancel and every other action end the press and hide the hint.
                    pressed = -1;
                    if (hintView != null) {
                        hintView.setVisibility(GONE);
                    }
                    invalidate();
                    return true;
            }
        }

        private void showIndex(String index) {
            if (hintView != null) {
                hintView.setText(index);
                hintView.setVisibility(VISIBLE);
            }
            if (layoutManager == null) {
                return;
            }
            // Scrolls the first entry with that letter to the top; a letter without entries,
            // possible when all of A to Z is shown, leaves the list where it is.
            for (int i = 0; i < sourceData.size(); i++) {
                if (sourceData.get(i).getIndexTag().equals(index)) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        }
    }

    /**
     * Draws the letter title above the first entry of each letter group. With a header row the
     * adapter positions are one ahead of the entries.
     */
    public static class TitleItemDecoration extends RecyclerView.ItemDecoration {

        private final List<? extends IndexItem> data;
        private final int headerCount;
        private final int titleHeight;
        private final Paint backgroundPaint = new Paint();
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect bounds = new Rect();

        public TitleItemDecoration(Context context, List<? extends IndexItem> data, boolean hasHeader) {
            this.data = data;
            // At most one header row; adapter position 0 is then the header.
            this.headerCount = hasHeader ? 1 : 0;
            titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
            backgroundPaint.setColor(Color.parseColor("#f2f2f2"));
            textPaint.setColor(Color.DKGRAY);
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        }

        /**
         * The entry index of an adapter position whose entry starts a letter group, else -1.
         */
        private int groupStart(int adapterPosition) {
            // Entry index = adapter position minus the header count.
            int position = adapterPosition - headerCount;
            // The header, out-of-range positions and RecyclerView.NO_POSITION (-1) get no title.
            if (position < 0 || position >= data.size()) {
                return -1;
            }
            // The first entry and every entry whose tag differs from the one before start a group;
            // e.g. tags A, A, B start groups at 0 and 2.
            if (position == 0 || !data.get(position).getIndexTag().equals(data.get(position - 1).getIndexTag())) {
                return position;
            }
            return -1;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Reserves titleHeight of space above each group's first entry; onDraw paints the
            // title into that space.
            outRect.set(0, groupStart(parent.getChildAdapterPosition(view)) >= 0 ? titleHeight : 0, 0, 0);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = groupStart(parent.getChildAdapterPosition(child));
                if (position < 0) {
                    continue;
                }
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The title ends right above the child's top margin, filling the space reserved in
                // getItemOffsets.
                int bottom = child.getTop() - params.topMargin;
                c.drawRect(left, bottom - titleHeight, right, bottom, backgroundPaint);
                String tag = data.get(position).getIndexTag();
                textPaint.getTextBounds(tag, 0, tag.length(), bounds);
                // The x position adds half the title height as an indent; the baseline centres the
                // glyph bounds vertically inside the title.
                c.drawText(tag, left + child.getPaddingLeft() + titleHeight / 2f, bottom - (titleHeight - bounds.height()) / 2f, textPaint);
            }
        }
    }
}
