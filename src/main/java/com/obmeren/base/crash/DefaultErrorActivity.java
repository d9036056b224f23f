/*
 * Reads the error text from its Intent when created and wires two buttons to one click handler.
 * The handler asks the app to start again only for the restart button, and it finishes the screen
 * in both cases.
 */
package com.obmeren.base.crash;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obmeren.base.R;
import com.obmeren.base.converter.AppConverter;

/**
 * Crash screen: says the app stopped, shows the error passed in EXTRA_STACK_TRACE and offers to
 * start the app again. SDAppLication uploads the page trail when this screen goes to the
 * background.
 */
public class DefaultErrorActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Key under which the opening Intent must carry the error text as a String.
     */
    public static final String EXTRA_STACK_TRACE = "extra_stack_trace";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_error);
        TextView tvDetails = findViewById(R.id.tv_error_details);
        String stackTrace = getIntent().getStringExtra(EXTRA_STACK_TRACE);
        // Without the extra the screen still opens, just with an empty details field.
        tvDetails.setText(stackTrace == null ? "" : stackTrace);
        findViewById(R.id.tv_error_restart).setOnClickListener(this);
        findViewById(R.id.tv_error_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_error_restart) {
            AppConverter.startApp(this);
        }
        finish();
    }
}
