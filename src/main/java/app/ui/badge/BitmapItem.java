/*
 * Holds a named bitmap with its width, height and an optional note. Equality and hash code depend
 * on the name alone, so two items with the same name but different images or sizes count as equal.
 */
package app.ui.badge;

import android.graphics.Bitmap;

public class BitmapItem {
    public String name;
    public int width;
    public int height;
    public Bitmap image;
    public String note = null;

    public BitmapItem(String name,int width,int height,Bitmap image,String note){
        this.name = name;
        this.width = width;
        this.height = height;
        this.image = image;
        this.note = note;
    }

    /**
     * Leaves note at its null default.
     */
    public BitmapItem(String name,int width,int height,Bitmap image){
        this.name = name;
        this.width = width;
        this.height = height;
        this.image = image;
    }


    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Only the stored number changes; the bitmap itself is not resized.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public String getNote(){
        return note;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    /**
     * Renaming changes equals and hashCode, so an item kept in a hashed set or map must not be
     * renamed while stored.
     */
    public void setName(String name) {
        this.name = name;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (o == this) return true;
        // The other item's name must be non-null, or this call throws NullPointerException.
        return (o instanceof BitmapItem) && ((BitmapItem) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        // A null name makes this throw NullPointerException.
        return name.hashCode();
    }

    @Override
    public String toString() {
        // Each field is preceded by a decoded label string, and the image is printed through the
        // bitmap's own toString.
        return
                StringDecoder.decode(new byte[]{}, new byte[]{}) + name + "'" +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + width +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + height +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + image +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + note + "'}" ;
    }
}
