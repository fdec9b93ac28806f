// Stand-in for the Baidu map SDK's MapViewLayoutParams: size, point and alignment of a view added onto the map.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.ViewGroup;

public class MapViewLayoutParams extends ViewGroup.LayoutParams {
    /**
     * Only absoluteMode exists here; the Baidu SDK also has mapMode, which places the view at a
     * map position.
     */
    public enum ELayoutMode {
        absoluteMode
    }

    public final ELayoutMode layoutMode;
    public final Point point;
    public final int alignX;
    public final int alignY;

    MapViewLayoutParams(Builder b) {
        super(b.width, b.height);
        layoutMode = b.layoutMode;
        point = b.point;
        alignX = b.alignX;
        alignY = b.alignY;
    }

    public static class Builder {
        private ELayoutMode layoutMode = ELayoutMode.absoluteMode;
        private int width = WRAP_CONTENT;
        private int height = WRAP_CONTENT;
        private Point point;
        private int alignX;
        private int alignY;

        public Builder layoutMode(ELayoutMode mode) {
            layoutMode = mode;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder point(Point point) {
            this.point = point;
            return this;
        }

        public Builder align(int alignX, int alignY) {
            this.alignX = alignX;
            this.alignY = alignY;
            return this;
        }

        public MapViewLayoutParams build() {
            return new MapViewLayoutParams(this);
        }
    }
}
