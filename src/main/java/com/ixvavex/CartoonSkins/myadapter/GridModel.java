/*
 * Holds an item's index, image resource id and display name with no setters, and declares the
 * listener through which AdapterIm passes a tapped item back.
 */
package com.ixvavex.CartoonSkins.myadapter;

public class GridModel {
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

    public interface OnGridClickListener{
        void onGridClick(GridModel gridModel);
    }
}
