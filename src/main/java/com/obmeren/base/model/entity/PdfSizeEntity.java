/*
 * Describes a page size in centimetres, with urx and ury giving the same size scaled so that an A4
 * page of 21 × 29.7 cm becomes 595 × 842. The six-argument constructor computes urx and ury at
 * once. Objects built by the no-argument constructor compute them lazily in their getters. The
 * static factories return a new object for each preset, so select and delete flags set on one do
 * not reach another. Two sizes are equal when their width and height match.
 */
package com.obmeren.base.model.entity;

import java.io.Serializable;

/**
 * <p>Description:pdf尺寸模型</p>
 */

public class PdfSizeEntity implements Serializable {
    private static final long serialVersionUID = 7012231819721980510L;
    private String pdfName;
    private boolean isAutoSize;
    /**
     * width and height are in centimetres and feed the urx and ury scaling.
     */
    private float width;//单位cm
    private float height;//单位cm
    private boolean isSelect = false;
    private boolean canDel = false;
    /**
     * -1 marks urx and ury as not yet computed, which makes their getters derive them from width
     * and height.
     */
    private float urx = -1;
    private float ury = -1;

    public PdfSizeEntity() {
    }

    public PdfSizeEntity(String pdfName, boolean isAutoSize, float width, float height, boolean isSelect, boolean canDel) {
        this.pdfName = pdfName;
        this.isAutoSize = isAutoSize;
        this.width = width;
        this.height = height;
        this.isSelect = isSelect;
        this.canDel = canDel;
        // Width scales by 595/21 and height by 842/29.7. For A5 (14.8 × 21 cm) this gives about
        // 419.3 × 595.3.
        urx = width / 21 * 595;
        ury = height / 29.7f * 842;
    }

    @Override
    public String toString() {
        return "PdfSizeEntity{" +
                "pdfName='" + pdfName + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", isSelect=" + isSelect +
                ", canDel=" + canDel +
                ", urx=" + urx +
                ", ury=" + ury +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof PdfSizeEntity) {
            PdfSizeEntity entity = (PdfSizeEntity) obj;
            // Only width and height are compared, with exact float equality. Name, auto flag,
            // select and delete flags are ignored, so getAuto (21 × 21) does not equal getA4 (21 ×
            // 29.7).
            if (entity.getHeight() == this.getHeight() && entity.getWidth() == this.getWidth()) {
                return true;
            }
        }
        return false;
    }

    public boolean isAutoSize() {
        return isAutoSize;
    }

    public void setAutoSize(boolean autoSize) {
        isAutoSize = autoSize;
    }

    public float getUrx() {
        // The value is recomputed only while it is zero or negative. Once it is positive, it stays
        // even if setWidth later changes width.
        if (urx <= 0) {
            urx = (width / 21) * 595;
        }
        return urx;
    }

    public void setUrx(float urx) {
        this.urx = urx;
    }

    public float getUry() {
        // Same lazy rule as getUrx. For example, height 29.7 gives 842.
        if (ury <= 0) {
            ury = (height / 29.7f) * 842;
        }
        return ury;
    }

    public void setUry(float ury) {
        this.ury = ury;
    }

    public String getPdfName() {
        return pdfName;
    }

    public void setPdfName(String pdfName) {
        this.pdfName = pdfName;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isCanDel() {
        return canDel;
    }

    public void setCanDel(boolean canDel) {
        this.canDel = canDel;
    }


    /**
     * The only preset with isAutoSize true. Its 21 × 21 cm square scales to about 595 × 595.3.
     */
    public static PdfSizeEntity getAuto() {
        return new PdfSizeEntity("宽高自适应", true, 21f, 21f, false, false);
    }

    public static PdfSizeEntity getA3() {
        return new PdfSizeEntity("A3", false, 29.7f, 42f, false, false);
    }

    public static PdfSizeEntity getA4() {
        return new PdfSizeEntity("A4", false, 21f, 29.7f, false, false);
    }

    public static PdfSizeEntity getA5() {
        return new PdfSizeEntity("A5", false, 14.8f, 21f, false, false);
    }


    public static PdfSizeEntity getB4() {
        return new PdfSizeEntity("B4", false, 25f, 35.3f, false, false);
    }

    public static PdfSizeEntity getB5() {
        return new PdfSizeEntity("B5", false, 17.6f, 25f, false, false);
    }

    public static PdfSizeEntity getLetter() {
        return new PdfSizeEntity("Letter", false, 21.6f, 27.9f, false, false);
    }

    public static PdfSizeEntity getTabloid() {
        return new PdfSizeEntity("Tabloid", false, 27.9f, 43.2f, false, false);
    }

    public static PdfSizeEntity getLegal() {
        return new PdfSizeEntity("Legal", false, 21.6f, 35.6f, false, false);
    }

    public static PdfSizeEntity getExecutive() {
        return new PdfSizeEntity("Executive", false, 18.4f, 26.7f, false, false);
    }

    public static PdfSizeEntity getPostcard() {
        return new PdfSizeEntity("Postcard", false, 10f, 14.7f, false, false);
    }
}
