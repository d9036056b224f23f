/*
 * Response holder that nests the review list and its status inside a result object, so callers
 * read getResult().getStatus() and getResult().getData().
 */
package com.obmeren.base.netNew.entity;

import com.obmeren.base.netNew.entity.base.NetBaseEntity;

import java.util.List;

/**
 * 评价列表接口的返回，result.status 为1时 result.data 为评价
 */
public class CommentListEntity extends NetBaseEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * An int, so it reads 0 until set; result itself and data stay null until set.
         */
        private int status;
        private List<CommentEntity> data;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<CommentEntity> getData() {
            return data;
        }

        public void setData(List<CommentEntity> data) {
            this.data = data;
        }
    }
}
