package com.quareria.user;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from the match list with its extras. Its own content is not part of this code.
 */
public class ShakibJoinffActivity extends AppCompatActivity {
}
