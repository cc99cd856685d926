// The dialog library's ProgressWheel: the served materialish-progress widget under this name.
package com.bb.dialog.lib;

public class ProgressWheel extends com.pnikosis.materialishprogress.ProgressWheel { public ProgressWheel(android.content.Context context) { super(context); } }
