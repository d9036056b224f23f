/*
 * Event payload that pairs a document entry with an integer action code. Four code constants are
 * declared with it, and toString prints both fields.
 */
package com.obmeren.base.ui.mvpPage.myDocumentPage.eventMsg;

import com.obmeren.base.ui.mvpPage.myDocumentPage.entity.MyDocumentEntity;

public class OperaItemActionMsg {
    public static final int CAMERA = 1001;
    public static final int ABLUM = 1002;
    public static final int DOCUMENT = 1003;

    public MyDocumentEntity entity;
    public int action;

    public OperaItemActionMsg(MyDocumentEntity entity, int action) {
        this.entity = entity;
        this.action = action;
    }
    public static final int OPEM = 2000;

    @Override
    public String toString() {
        return "OperaItemActionMsg{" +
                "entity=" + entity +
                ", action=" + action +
                '}';
    }
}
