package com.lanvilix.gridpager;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        /** <p>Must be a dimension value, which is a floating point number appended with a 
         abbreviation specifying the unit type, such as "14.5sp". Available units are "px" (pixels), "dp" (device 
         independent pixels), "sp" (scaled device independent pixels), "in" (inches), "mm" (millimeters), and "pt" (points).
<p>This may also be a reference to a resource (in the form 
         "@[<i>package</i>:]<i>type</i>:<i>name</i>") or 
         theme attribute (in the form "?[<i>package</i>:]<i>type</i>:<i>name</i>")        containing a value of this type.
         */
        public static final int gvpColumnMargin=0x7f010047;
        /** <p>Must be an integer value, such as "<code>100</code>".
<p>This may also be a reference to a resource (in the form 
         "@[<i>package</i>:]<i>type</i>:<i>name</i>") or 
         theme attribute (in the form "?[<i>package</i>:]<i>type</i>:<i>name</i>")        containing a value of this type.
         */
        public static final int gvpColumnNumber=0x7f010043;
        /** <p>Must be a dimension value, which is a floating point number appended with a 
         abbreviation specifying the unit type, such as "14.5sp". Available units are "px" (pixels), "dp" (device 
         independent pixels), "sp" (scaled device independent pixels), "in" (inches), "mm" (millimeters), and "pt" (points).
<p>This may also be a reference to a resource (in the form 
         "@[<i>package</i>:]<i>type</i>:<i>name</i>") or 
         theme attribute (in the form "?[<i>package</i>:]<i>type</i>:<i>name</i>")        containing a value of this type.
         */
        public static final int gvpMinCellHeight=0x7f010046;
        /** <p>Must be a dimension value, which is a floating point number appended with a 
         abbreviation specifying the unit type, such as "14.5sp". Available units are "px" (pixels), "dp" (device 
         independent pixels), "sp" (scaled device independent pixels), "in" (inches), "mm" (millimeters), and "pt" (points).
<p>This may also be a reference to a resource (in the form 
         "@[<i>package</i>:]<i>type</i>:<i>name</i>") or 
         theme attribute (in the form "?[<i>package</i>:]<i>type</i>:<i>name</i>")        containing a value of this type.
         */
        public static final int gvpMinCellWidth=0x7f010045;
        /** <p>Must be an integer value, such as "<code>100</code>".
<p>This may also be a reference to a resource (in the form 
         "@[<i>package</i>:]<i>type</i>:<i>name</i>") or 
         theme attribute (in the form "?[<i>package</i>:]<i>type</i>:<i>name</i>")        containing a value of this type.
         */
        public static final int gvpRowNumber=0x7f010044;
        /** <p>Must be a dimension value, which is a floating point number appended with a 
         abbreviation specifying the unit type, such as "14.5sp". Available units are "px" (pixels), "dp" (device 
         independent pixels), "sp" (scaled device independent pixels), "in" (inches), "mm" (millimeters), and "pt" (points).
<p>This may also be a reference to a resource (in the form 
         "@[<i>package</i>:]<i>type</i>:<i>name</i>") or 
         theme attribute (in the form "?[<i>package</i>:]<i>type</i>:<i>name</i>")        containing a value of this type.
         */
        public static final int gvpRowMargin=0x7f010048;
        /** <p>Must be a dimension value, which is a floating point number appended with a 
         abbreviation specifying the unit type, such as "14.5sp". Available units are "px" (pixels), "dp" (device 
         independent pixels), "sp" (scaled device independent pixels), "in" (inches), "mm" (millimeters), and "pt" (points).
<p>This may also be a reference to a resource (in the form 
         "@[<i>package</i>:]<i>type</i>:<i>name</i>") or 
         theme attribute (in the form "?[<i>package</i>:]<i>type</i>:<i>name</i>")        containing a value of this type.
         */
        public static final int pagePaddingLeft=0x7f010049;
        /** <p>Must be a dimension value, which is a floating point number appended with a 
         abbreviation specifying the unit type, such as "14.5sp". Available units are "px" (pixels), "dp" (device 
         independent pixels), "sp" (scaled device independent pixels), "in" (inches), "mm" (millimeters), and "pt" (points).
<p>This may also be a reference to a resource (in the form 
         "@[<i>package</i>:]<i>type</i>:<i>name</i>") or 
         theme attribute (in the form "?[<i>package</i>:]<i>type</i>:<i>name</i>")        containing a value of this type.
         */
        public static final int pagePaddingRight=0x7f01004a;
    }
    public static final class layout {
        public static final int main=0x7f030031;
    }
    public static final class string {
        /** Application name
         */
        public static final int app_name=0x7f06004b;
        public static final int hello=0x7f060069;
    }
    public static final class styleable {
        /** Attributes that can be used with a GridViewPager.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #GridViewPager_android_padding android:padding}</code></td><td></td></tr>
           <tr><td><code>{@link #GridViewPager_android_paddingLeft android:paddingLeft}</code></td><td></td></tr>
           <tr><td><code>{@link #GridViewPager_android_paddingRight android:paddingRight}</code></td><td></td></tr>
           <tr><td><code>{@link #GridViewPager_gvpColumnMargin com.lanvilix.gridpager:gvpColumnMargin}</code></td><td></td></tr>
           <tr><td><code>{@link #GridViewPager_gvpColumnNumber com.lanvilix.gridpager:gvpColumnNumber}</code></td><td></td></tr>
           <tr><td><code>{@link #GridViewPager_gvpMinCellHeight com.lanvilix.gridpager:gvpMinCellHeight}</code></td><td></td></tr>
           <tr><td><code>{@link #GridViewPager_gvpMinCellWidth com.lanvilix.gridpager:gvpMinCellWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #GridViewPager_gvpRowMargin com.lanvilix.gridpager:gvpRowMargin}</code></td><td></td></tr>
           <tr><td><code>{@link #GridViewPager_gvpRowNumber com.lanvilix.gridpager:gvpRowNumber}</code></td><td></td></tr>
           <tr><td><code>{@link #GridViewPager_pagePaddingLeft com.lanvilix.gridpager:pagePaddingLeft}</code></td><td></td></tr>
           <tr><td><code>{@link #GridViewPager_pagePaddingRight com.lanvilix.gridpager:pagePaddingRight}</code></td><td></td></tr>
           </table>
           @see #GridViewPager_android_padding
           @see #GridViewPager_android_paddingLeft
           @see #GridViewPager_android_paddingRight
           @see #GridViewPager_gvpColumnMargin
           @see #GridViewPager_gvpColumnNumber
           @see #GridViewPager_gvpMinCellHeight
           @see #GridViewPager_gvpMinCellWidth
           @see #GridViewPager_gvpRowMargin
           @see #GridViewPager_gvpRowNumber
           @see #GridViewPager_pagePaddingLeft
           @see #GridViewPager_pagePaddingRight
         */
        public static final int[] GridViewPager = {
            0x010100d5, 0x010100d6, 0x010100d8, 0x7f010043,
            0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047,
            0x7f010048, 0x7f010049, 0x7f01004a
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#padding}
          attribute's value can be found in the {@link #GridViewPager} array.


          <p>Must be a dimension value, which is a floating point number appended with a 
         abbreviation specifying the unit type, such as "14.5sp". Available units are "px" (pixels), "dp" (device 
         independent pixels), "sp" (scaled device independent pixels), "in" (inches), "mm" (millimeters), and "pt" (points).
<p>This may also be a reference to a resource (in the form 
         "@[<i>package</i>:]<i>type</i>:<i>name</i>") or 
         theme attribute (in the form "?[<i>package</i>:]<i>type</i>:<i>name</i>")        containing a value of this type.
         
          @attr description
          @attr name android:padding
        */
        public static final int GridViewPager_android_padding = 0;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#paddingLeft}
          attribute's value can be found in the {@link #GridViewPager} array.


          <p>Must be a dimension value, which is a floating point number appended with a 
         abbreviation specifying the unit type, such as "14.5sp". Available units are "px" (pixels), "dp" (device 
         independent pixels), "sp" (scaled device independent pixels), "in" (inches), "mm" (millimeters), and "pt" (points).
<p>This may also be a reference to a resource (in the form 
         "@[<i>package</i>:]<i>type</i>:<i>name</i>") or 
         theme attribute (in the form "?[<i>package</i>:]<i>type</i>:<i>name</i>")        containing a value of this type.
         
          @attr description
          @attr name android:paddingLeft
        */
        public static final int GridViewPager_android_paddingLeft = 1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#paddingRight}
          attribute's value can be found in the {@link #GridViewPager} array.


          <p>Must be a dimension value, which is a floating point number appended with a 
         abbreviation specifying the unit type, such as "14.5sp". Available units are "px" (pixels), "dp" (device 
         independent pixels), "sp" (scaled device independent pixels), "in" (inches), "mm" (millimeters), and "pt" (points).
<p>This may also be a reference to a resource (in the form 
         "@[<i>package</i>:]<i>type</i>:<i>name</i>") or 
         theme attribute (in the form "?[<i>package</i>:]<i>type</i>:<i>name</i>")        containing a value of this type.
         
          @attr description
          @attr name android:paddingRight
        */
        public static final int GridViewPager_android_paddingRight = 2;
        /**
          <p>This symbol is the offset where the {@link com.lanvilix.gridpager.R.attr#gvpColumnMargin}
          attribute's value can be found in the {@link #GridViewPager} array.


          <p>Must be a dimension value, which is a floating point number appended with a 
         abbreviation specifying the unit type, such as "14.5sp". Available units are "px" (pixels), "dp" (device 
         independent pixels), "sp" (scaled device independent pixels), "in" (inches), "mm" (millimeters), and "pt" (points).
<p>This may also be a reference to a resource (in the form 
         "@[<i>package</i>:]<i>type</i>:<i>name</i>") or 
         theme attribute (in the form "?[<i>package</i>:]<i>type</i>:<i>name</i>")        containing a value of this type.
         
          @attr description
          @attr name com.lanvilix.gridpager:gvpColumnMargin
        */
        public static final int GridViewPager_gvpColumnMargin = 7;
        /**
          <p>This symbol is the offset where the {@link com.lanvilix.gridpager.R.attr#gvpColumnNumber}
          attribute's value can be found in the {@link #GridViewPager} array.


          <p>Must be an integer value, such as "<code>100</code>".
<p>This may also be a reference to a resource (in the form 
         "@[<i>package</i>:]<i>type</i>:<i>name</i>") or 
         theme attribute (in the form "?[<i>package</i>:]<i>type</i>:<i>name</i>")        containing a value of this type.
         
          @attr description
          @attr name com.lanvilix.gridpager:gvpColumnNumber
        */
        public static final int GridViewPager_gvpColumnNumber = 3;
        /**
          <p>This symbol is the offset where the {@link com.lanvilix.gridpager.R.attr#gvpMinCellHeight}
          attribute's value can be found in the {@link #GridViewPager} array.


          <p>Must be a dimension value, which is a floating point number appended with a 
         abbreviation specifying the unit type, such as "14.5sp". Available units are "px" (pixels), "dp" (device 
         independent pixels), "sp" (scaled device independent pixels), "in" (inches), "mm" (millimeters), and "pt" (points).
<p>This may also be a reference to a resource (in the form 
         "@[<i>package</i>:]<i>type</i>:<i>name</i>") or 
         theme attribute (in the form "?[<i>package</i>:]<i>type</i>:<i>name</i>")        containing a value of this type.
         
          @attr description
          @attr name com.lanvilix.gridpager:gvpMinCellHeight
        */
        public static final int GridViewPager_gvpMinCellHeight = 6;
        /**
          <p>This symbol is the offset where the {@link com.lanvilix.gridpager.R.attr#gvpMinCellWidth}
          attribute's value can be found in the {@link #GridViewPager} array.


          <p>Must be a dimension value, which is a floating point number appended with a 
         abbreviation specifying the unit type, such as "14.5sp". Available units are "px" (pixels), "dp" (device 
         independent pixels), "sp" (scaled device independent pixels), "in" (inches), "mm" (millimeters), and "pt" (points).
<p>This may also be a reference to a resource (in the form 
         "@[<i>package</i>:]<i>type</i>:<i>name</i>") or 
         theme attribute (in the form "?[<i>package</i>:]<i>type</i>:<i>name</i>")        containing a value of this type.
         
          @attr description
          @attr name com.lanvilix.gridpager:gvpMinCellWidth
        */
        public static final int GridViewPager_gvpMinCellWidth = 5;
        /**
          <p>This symbol is the offset where the {@link com.lanvilix.gridpager.R.attr#gvpRowNumber}
          attribute's value can be found in the {@link #GridViewPager} array.


          <p>Must be an integer value, such as "<code>100</code>".
<p>This may also be a reference to a resource (in the form 
         "@[<i>package</i>:]<i>type</i>:<i>name</i>") or 
         theme attribute (in the form "?[<i>package</i>:]<i>type</i>:<i>name</i>")        containing a value of this type.
         
          @attr description
          @attr name com.lanvilix.gridpager:gvpRowNumber
        */
        public static final int GridViewPager_gvpRowNumber = 4;
        /**
          <p>This symbol is the offset where the {@link com.lanvilix.gridpager.R.attr#gvpRowMargin}
          attribute's value can be found in the {@link #GridViewPager} array.


          <p>Must be a dimension value, which is a floating point number appended with a 
         abbreviation specifying the unit type, such as "14.5sp". Available units are "px" (pixels), "dp" (device 
         independent pixels), "sp" (scaled device independent pixels), "in" (inches), "mm" (millimeters), and "pt" (points).
<p>This may also be a reference to a resource (in the form 
         "@[<i>package</i>:]<i>type</i>:<i>name</i>") or 
         theme attribute (in the form "?[<i>package</i>:]<i>type</i>:<i>name</i>")        containing a value of this type.
         
          @attr description
          @attr name com.lanvilix.gridpager:gvpRowMargin
        */
        public static final int GridViewPager_gvpRowMargin = 8;
        /**
          <p>This symbol is the offset where the {@link com.lanvilix.gridpager.R.attr#pagePaddingLeft}
          attribute's value can be found in the {@link #GridViewPager} array.


          <p>Must be a dimension value, which is a floating point number appended with a 
         abbreviation specifying the unit type, such as "14.5sp". Available units are "px" (pixels), "dp" (device 
         independent pixels), "sp" (scaled device independent pixels), "in" (inches), "mm" (millimeters), and "pt" (points).
<p>This may also be a reference to a resource (in the form 
         "@[<i>package</i>:]<i>type</i>:<i>name</i>") or 
         theme attribute (in the form "?[<i>package</i>:]<i>type</i>:<i>name</i>")        containing a value of this type.
         
          @attr description
          @attr name com.lanvilix.gridpager:pagePaddingLeft
        */
        public static final int GridViewPager_pagePaddingLeft = 9;
        /**
          <p>This symbol is the offset where the {@link com.lanvilix.gridpager.R.attr#pagePaddingRight}
          attribute's value can be found in the {@link #GridViewPager} array.


          <p>Must be a dimension value, which is a floating point number appended with a 
         abbreviation specifying the unit type, such as "14.5sp". Available units are "px" (pixels), "dp" (device 
         independent pixels), "sp" (scaled device independent pixels), "in" (inches), "mm" (millimeters), and "pt" (points).
<p>This may also be a reference to a resource (in the form 
         "@[<i>package</i>:]<i>type</i>:<i>name</i>") or 
         theme attribute (in the form "?[<i>package</i>:]<i>type</i>:<i>name</i>")        containing a value of this type.
         
          @attr description
          @attr name com.lanvilix.gridpager:pagePaddingRight
        */
        public static final int GridViewPager_pagePaddingRight = 10;
    };
}
