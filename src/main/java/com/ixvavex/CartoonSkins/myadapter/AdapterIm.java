/*
 * Builds list rows that each show an image loaded with Glide, the model's name and a delete
 * control. Tapping the row hands the whole model to a GridModel.OnGridClickListener, while tapping
 * delete reports the row position to a separate delete listener. Unlike Adapter, it keeps the
 * caller's own list, so after changing that list the caller must call notifyDataSetChanged to
 * refresh rows.
 */
package com.ixvavex.CartoonSkins.myadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvavex.CartoonSkins.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterIm extends BaseAdapter {

    private Context mContext;
    private List<GridModel> gridModelList = new ArrayList<>();
    private GridModel.OnGridClickListener clickListener;
    private OnDeleteClickListener deleteClickListener;

    public interface OnDeleteClickListener {
        void onDeleteClick(int position);
    }

    // Gets the context so it can be used later
    public AdapterIm(Context c, List<GridModel> list, GridModel.OnGridClickListener clickListener, OnDeleteClickListener deleteClickListener) {
        mContext = c;
        // Stores the caller's list itself, not a copy, so getCount and getView read its current
        // contents.
        gridModelList = list;

        this.clickListener = clickListener;
        this.deleteClickListener = deleteClickListener;
        Log.d("Image count", "" + getCount());
    }

    @Override
    public int getCount() {
        return gridModelList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Get a View that displays the data for this position
        View rowView = inflater.inflate(R.layout.vi_li_it, null);
        final GridModel model = gridModelList.get(position);
        final ImageView mImageView = rowView.findViewById(R.id.listimage);
        TextView textView = rowView.findViewById(R.id.list_content);
        textView.setText(model.getImageName());
        rowView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the row position, which points at a different item once earlier rows are
                // removed, so it only matches the list as it stood when this row was drawn.
                deleteClickListener.onDeleteClick(position);
            }
        });
        Glide
                .with(mContext)
                .load(model.getImageId())
                .into(mImageView);

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onGridClick(model);
            }
        });

        return rowView;
    }

}
