/*
 * Shows the order edit screen by inflating its layout on creation; it does nothing else.
 */
package cn.taltenix.majordomo.orders;

import android.os.Bundle;

import cn.taltenix.majordomo.base.BaseActivity;
import cn.taltenix.majordomobiz.R;

/**
 * 订单编辑页
 */
public class OrderEditActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_edit);
    }
}
