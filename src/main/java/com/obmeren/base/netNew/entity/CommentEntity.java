/*
 * Holds one user review with plain getters and setters, and orders reviews by comment_time through
 * compareTo.
 */
package com.obmeren.base.netNew.entity;

import com.obmeren.base.netNew.entity.base.NetBaseEntity;

/**
 * 一条用户评价：comment_time 为多久之前，comment_funcs 为以全角逗号分隔的功能标签，
 * dealTime 是本地拼好的显示时间。按 comment_time 从近到远排序。
 */
public class CommentEntity extends NetBaseEntity implements Comparable<CommentEntity> {
    private String avatar;
    private String user_name;
    private String comment;
    /**
     * Kept as one string; splitting it into tags is left to the caller.
     */
    private String comment_funcs;
    private int comment_time;
    private String dealTime;

    @Override
    public int compareTo(CommentEntity o) {
        // Ascending by comment_time: 5 against 12 gives 5 - 12 = -7, so the review with 5 sorts
        // first; equal times give 0.
        return comment_time - o.comment_time;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment_funcs() {
        return comment_funcs;
    }

    public void setComment_funcs(String comment_funcs) {
        this.comment_funcs = comment_funcs;
    }

    public int getComment_time() {
        return comment_time;
    }

    public void setComment_time(int comment_time) {
        this.comment_time = comment_time;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }
}
