/*
 * Receives folder row taps: the info area asks for the folder's details, the edit area selects it.
 */
package com.obmeren.base.ui.mvpPage.indexPage.adapter;

import com.obmeren.base.helper.daoHelper.entity.FloderDaoEntity;

public interface IndexFloderLinearClickListener {
    void showFloderDetail( int idx, FloderDaoEntity floderDaoEntity );
    void selectFloder( int idx, FloderDaoEntity floderDaoEntity );
}
