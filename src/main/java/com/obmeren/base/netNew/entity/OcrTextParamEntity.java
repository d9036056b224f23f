/*
 * Holds one recognised text block and the integer corners of its box, as a list of VerticesBean.
 */
package com.obmeren.base.netNew.entity;

import com.obmeren.base.netNew.entity.base.NetBaseEntity;

import java.util.List;

/**
 * 一段识别出的文字及其外框的四个顶点
 */
public class OcrTextParamEntity extends NetBaseEntity {
    private String description;
    /**
     * The order and count of vertices are kept as received; nothing here checks that there are
     * four.
     */
    private List<VerticesBean> vertices;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<VerticesBean> getVertices() {
        return vertices;
    }

    public void setVertices(List<VerticesBean> vertices) {
        this.vertices = vertices;
    }

    /**
     * Integer x and y of one corner, each 0 until set.
     */
    public static class VerticesBean {
        private int x;
        private int y;

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }
    }
}
