/*
 * Shows help entries as an expandable list of titled groups. The header list gives the order and
 * count of groups, and each header is also the key into the map that holds that group's entries.
 * Row views are reused when the list hands back an old one, so both view methods only reset the
 * text. Ids are plain positions and are declared unstable.
 */
package com.brivoto.anynews.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.brivoto.anynews.Pojo.FAQpojo;
import com.brivoto.anynews.R;

import java.util.HashMap;
import java.util.List;

/**
 * Help entries as an expandable list: each header is an entry's title, and its children are the
 * entries stored under that title, shown by their description. It reads the map and list it is
 * given, so entries added to them show after notifyDataSetChanged.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context _context;
    private List<String> _listDataHeader;
    /**
     * Keyed by the header strings in the header list; a header with no key in the map shows as a
     * group with no children.
     */
    private HashMap<String, List<FAQpojo>> _listDataChild;

    public ExpandableListAdapter(Context context, HashMap<String, List<FAQpojo>> listChildData, List<String> listDataHeader) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public int getGroupCount() {
        return _listDataHeader.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<FAQpojo> children = _listDataChild.get(_listDataHeader.get(groupPosition));
        // A missing map entry counts as zero children, so the group expands to nothing.
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return _listDataHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Expects the header to be in the map; the list only asks for children counted by
        // getChildrenCount, which is zero when it is not.
        return _listDataChild.get(_listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, which shift when entries are added or removed; this is why
        // hasStableIds reports false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        // A reused view already holds the inflated layout, so only new rows are inflated.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(_context);
            convertView = inflater.inflate(R.layout.list_group, parent, false);
        }
        TextView lblListHeader = convertView.findViewById(R.id.lblListHeader);
        lblListHeader.setText(headerTitle);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        FAQpojo child = (FAQpojo) getChild(groupPosition, childPosition);
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(_context);
            convertView = inflater.inflate(R.layout.list_item, parent, false);
        }
        TextView lblListItem = convertView.findViewById(R.id.lblListItem);
        // Children show the entry's description; the title already appears as the group header.
        lblListItem.setText(child.getDescription());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
