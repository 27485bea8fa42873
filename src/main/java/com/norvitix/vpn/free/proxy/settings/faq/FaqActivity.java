/*
 * Shows a list of questions that expand to their answers, read from two parallel string-array
 * resources. initViews sets up the toolbar, fills faqItems through loadFaqs and then attaches
 * FaqAdapter. FaqAdapter reads faqItems directly and gives each question exactly one answer child.
 */
package com.norvitix.vpn.free.proxy.settings.faq;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.mirarex.vpn.base.BaseActivity;
import com.norvitix.vpn.base.R;

import java.util.ArrayList;

import faqmodel.FaqItem;

public class FaqActivity extends BaseActivity {
    public FaqAdapter adapter;
    public ExpandableListView listView;
    /**
     * Shared with FaqAdapter, which indexes it by group position on every call.
     */
    public final ArrayList faqItems = new ArrayList();

    public FaqActivity() {
        super(R.layout.activity_faq);
    }

    @Override // com.mirarex.vpn.base.BaseActivity
    public final void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.listView = (ExpandableListView) findViewById(R.id.faq_list_view);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                FaqActivity.this.finish();
            }
        });
        // Loading runs before the adapter exists, so on a first initViews the adapter is null here
        // and the refresh is skipped; a failure is printed and the rows loaded so far are kept.
        try {
            loadFaqs();
            BaseExpandableListAdapter baseExpandableListAdapter = this.adapter;
            if (baseExpandableListAdapter != null) {
                baseExpandableListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Created after loading, so its first layout sees the full list.
        FaqAdapter faqAdapter = new FaqAdapter();
        this.adapter = faqAdapter;
        this.listView.setAdapter(faqAdapter);
    }

    /**
     * Pairs questions and answers by index. For example, five questions and four answers add four
     * items and then throw ArrayIndexOutOfBoundsException, while extra answers are ignored.
     */
    public final void loadFaqs() {
        String[] stringArray = getResources().getStringArray(R.array.faq_question);
        String[] stringArray_2 = getResources().getStringArray(R.array.faq_answer);
        // Items are appended, so a second call would add every question again.
        for (int i = 0; i < stringArray.length; i++) {
            FaqItem faqItem = new FaqItem();
            faqItem.question = stringArray[i];
            faqItem.answer = stringArray_2[i];
            this.faqItems.add(faqItem);
        }
    }

    public final class FaqAdapter extends BaseExpandableListAdapter {
        @Override // android.widget.ExpandableListAdapter
        public final Object getChild(int i, int i_2) {
            // The child position is ignored because each group has a single answer.
            return ((FaqItem) FaqActivity.this.faqItems.get(i)).answer;
        }

        @Override // android.widget.ExpandableListAdapter
        public final long getChildId(int i, int i_2) {
            // All ids are 0; hasStableIds reports false, so the list does not rely on them.
            return 0L;
        }

        @Override // android.widget.ExpandableListAdapter
        public final View getChildView(int i, int i_2, boolean z, View view, ViewGroup viewGroup) {
            // A recycled row is reused and only its text is replaced.
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_faq_answer_item, viewGroup, false);
            }
            TextView textView = (TextView) view.findViewById(R.id.faq_answer_textview);
            FaqItem faqItem = (FaqItem) FaqActivity.this.faqItems.get(i);
            textView.setText(faqItem.answer);
            return view;
        }

        @Override // android.widget.ExpandableListAdapter
        public final int getChildrenCount(int i) {
            return 1;
        }

        @Override // android.widget.ExpandableListAdapter
        public final Object getGroup(int i) {
            return FaqActivity.this.faqItems.get(i);
        }

        @Override // android.widget.ExpandableListAdapter
        public final int getGroupCount() {
            return FaqActivity.this.faqItems.size();
        }

        @Override // android.widget.ExpandableListAdapter
        public final long getGroupId(int i) {
            return 0L;
        }

        @Override // android.widget.ExpandableListAdapter
        public final View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_faq_question_item, viewGroup, false);
            }
            TextView textView = (TextView) view.findViewById(R.id.faq_question_textview);
            FaqItem faqItem = (FaqItem) FaqActivity.this.faqItems.get(i);
            textView.setText(faqItem.question);
            return view;
        }

        @Override // android.widget.ExpandableListAdapter
        public final boolean hasStableIds() {
            return false;
        }

        @Override // android.widget.ExpandableListAdapter
        public final boolean isChildSelectable(int i, int i_2) {
            // Answer rows are display-only and take no selection.
            return false;
        }
    }
}
