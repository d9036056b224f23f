/*
 * Callback through which the jigsaw adapters report a tapped image view.
 */
package com.obmeren.base.ui.adapter.jigsawAdapter;

import com.obmeren.base.view.SizeImageView;

public interface ImgClickListener {

	public void imgClick(SizeImageView iv);

}
