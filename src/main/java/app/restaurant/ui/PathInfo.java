/*
 * Holds a list of Android Path objects together with a width and height in final fields; the list
 * is kept as passed, not copied. The constructor also prints both sizes and each path's fill type
 * to standard output.
 */
package app.restaurant.ui;

import android.graphics.Path;

import java.util.List;

public class PathInfo {

    private final List<Path> pathList;
    private final float width;
    private final float height;

    public PathInfo(List<Path> pathList, float width, float height) {
        this.pathList = pathList;
        this.width = width;
        this.height = height;

        System.out.println("width " + width);
        System.out.println("height " + height);
        for (Path temp : pathList) {
            System.out.println(temp.getFillType());
        }
    }

    public List<Path> getPathList() {
        return pathList;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
