// Update service replacement (see UmengUpdateAgent).
package com.umeng.update;

public interface UmengDialogButtonListener {
	void onClick(int clicknum);
}
