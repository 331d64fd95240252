package com.zallalio.restaurantealabama.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zallalio.restaurantealabama.R;

public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
