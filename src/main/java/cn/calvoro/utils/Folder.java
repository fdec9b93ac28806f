/*
 * Holds an image folder's name, path, cover image and image list, and treats folders as equal by
 * path.
 */
package cn.calvoro.utils;

import cn.calvoro.protocol.ImageProtocol;

import java.util.List;

public class Folder {

    public String name;
    public String path;
    public ImageProtocol cover;
    public List<ImageProtocol> images;

    @Override
    public boolean equals(Object o) {
        try {
            // Paths are compared ignoring case. A non-Folder argument makes the cast throw, and
            // equality then falls back to identity.
            Folder other = (Folder) o;
            return this.path.equalsIgnoreCase(other.path);
        } catch (ClassCastException e) {
             e.printStackTrace();
        }
        return super.equals(o);
    }
}
