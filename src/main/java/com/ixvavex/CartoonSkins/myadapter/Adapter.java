/*
 * Supplies grid cells: each cell inflates a layout, loads the model's image resource with Glide
 * and forwards taps to the caller's listener. The adapter keeps its own copy of the model list,
 * which updateList replaces wholesale before telling the view to redraw. Taps report the model's
 * stored index rather than the cell position, so the listener gets a value that does not depend on
 * where the item sits in the list.
 */
package com.ixvavex.CartoonSkins.myadapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvavex.CartoonSkins.R;

import java.util.ArrayList;
import java.util.List;

public class Adapter extends BaseAdapter {
    private Context mContext;
    private List<GridModel> models = new ArrayList<>();
    private OnGridItemClickListener clickListener;

    public interface OnGridItemClickListener {
        void onGridClick(int position);
    }

    public Adapter(Context context, List<GridModel> list, OnGridItemClickListener clickListener) {
        super();
        mContext = context;
        // Copies the caller's list so later changes to it do not alter what the grid shows, and so
        // the clear in updateList never empties the caller's list.
        models = new ArrayList<>(list);

        this.clickListener = clickListener;

        Log.d("Image count", "" + getCount());
    }
    @Override
    public  View getView(int position, View convertView, ViewGroup parent) {
        final GridModel model = models.get(position);
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Get a View that displays the data for this position
        View it = inflater.inflate(R.layout.it, null);
        final ImageView   mImageView =    it.findViewById(R.id.grid_image);

        // Set the correct image id. Use the models list to get it.
        Glide
                .with(mContext)
                .load(model.getImageId())
                .into(mImageView);

        mImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                clickListener.onGridClick(model.getIndex());
            }
        });


        return it;
    }

    /**
     * Clears then refills the adapter's own list; notifyDataSetChanged makes the grid call
     * getCount and getView again.
     */
    public void updateList(List<GridModel> list) {
        models.clear();
        models.addAll(list);
        notifyDataSetChanged();
    }
    /**
     * A nested model distinct from the package-level GridModel; this adapter's constructor and
     * updateList take lists of this type.
     */
    public static class GridModel {
        private int index;
        private int imageId;
        private String imageName;

        public GridModel(int index, int imageId, String imageName) {
            this.index = index;
            this.imageId = imageId;
            this.imageName = imageName;
        }

        public int getIndex() {
            return index;
        }

        public int getImageId() {
            return imageId;
        }

        public String getImageName() {
            return imageName;
        }
    }
    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
