/*
 * Backs an animated expandable FAQ list in which each group is a question and its children are
 * answer strings. initChildGroup indexes each question's answer list by group position in
 * childMap, and setQuestionList reruns it whenever groupList is replaced so the two stay aligned.
 * Child rows render each answer as HTML, with newlines turned into line breaks. Each URLSpan is
 * then swapped for the app's ClickableSpan carrying the same URL. Group rows show the question
 * text and mark the arrow image selected while the group is expanded.
 */
package com.lorlezo.mobile.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlezo.mobile.R;
import com.lorlezo.mobile.api.res.Questions;
import com.lorlezo.mobile.widget.ClickableSpan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaqAnimatedExpandableListViewAdapter extends AnimatedExpandableListAdapter {

    public final Context context;
    public List<Questions.Question> groupList;
    /**
     * Keys are group positions 0..n-1 holding whatever getAnswer returned; if that was null,
     * getChild and getRealChildrenCount throw for that group.
     */
    public Map<Integer, List<String>> childMap;

    public FaqAnimatedExpandableListViewAdapter(Context context, List<Questions.Question> groupList) {
        this.context = context;
        this.groupList = groupList;
        // childMap must exist before the list asks for any child, so it is built in the
        // constructor.
        initChildGroup(groupList);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childMap.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getRealChildView(int groupPosition, final int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        // Inflate and cache the two child views only for a fresh row; recycled rows reuse the
        // holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.expendable_content_category, parent, false);
            holder = new ChildViewHolder();
            holder.answerView = (TextView) convertView.findViewById(R.id.tv_answer);
            holder.dividerView = convertView.findViewById(R.id.view_line);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        //Set content value
        holder.answerView.setText(getHtmlText(childMap.get(groupPosition).get(childPosition)));

        //Set url click reponse
        addUrlClickResponse(holder.answerView);

        //Set last divider visibility
        if (groupPosition == getGroupCount()-1) {
            // Only children of the last group show the divider; e.g. with 5 questions only group
            // 4's answers get it. Every other row hides it explicitly because a recycled row may
            // still have it visible.
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return childMap.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public View getGroupView(int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.expendable_header_category, parent, false);
            holder = new GroupViewHolder();
            holder.questionView = (TextView) convertView.findViewById(R.id.tv_question);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.iv_arraw);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.questionView.setText(groupList.get(groupPosition).getQuestion());
        holder.arrowView.setSelected(isExpanded);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as list items; taps on links inside them are handled by the
        // spans set up in addUrlClickResponse.
        return false;
    }

    private void initChildGroup(List<Questions.Question> groupList) {
        childMap = new HashMap<Integer, List<String>>();
        for (int i = 0; i < groupList.size(); i++) {
            List<String> strArray = groupList.get(i).getAnswer();
            childMap.put(i, strArray);
        }
    }

    public static class GroupViewHolder {
        public TextView questionView;
        public ImageView arrowView;
    }

    public static class ChildViewHolder {
        public TextView answerView;
        public View dividerView;
    }

    /**
     * Must run after setText, because it reads back the Spanned produced by getHtmlText; plain
     * text that is not Spannable is left untouched. LinkMovementMethod is what routes taps on the
     * text to its spans.
     */
    private void addUrlClickResponse(TextView answerView) {
        answerView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = answerView.getText();
        if (text instanceof Spannable) {
            Spannable sp = (Spannable)text;
            // Offsets are read from the original sp while edits go to the builder copy, so each
            // span's start and end stay valid throughout the loop.
            URLSpan[] urls = sp.getSpans(0, text.length(), URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            for (URLSpan url : urls) {
                style.removeSpan(url);
                ClickableSpan newClick = new ClickableSpan(context, url.getURL());
                style.setSpan(newClick, sp.getSpanStart(url), sp.getSpanEnd(url),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            answerView.setText(style);
        }
    }

    /**
     * Html.fromHtml treats raw newlines as spaces, so they become <br /> first; e.g. "a\nb"
     * renders on two lines. A null text is passed through unchanged.
     */
    private Spanned getHtmlText(String text) {
        return Html.fromHtml(text != null ? text.replaceAll("\n", "<br />") : text);
    }

    /**
     * Rebuilds childMap from the new list so child lookups use the new question positions.
     */
    public void setQuestionList(List<Questions.Question> questionList) {
        this.groupList = questionList;
        initChildGroup(groupList);
    }
}
