package com.fendatra.idcardswallet.Activities;

import base.BaseActivity;

/**
 * Base of the camera and crop screens, which set their own content.
 */
public class Base_Activity extends BaseActivity {
}
