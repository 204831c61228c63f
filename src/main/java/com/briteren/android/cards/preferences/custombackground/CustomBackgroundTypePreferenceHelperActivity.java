/*
 * A short-lived activity with no layout that opens the system content picker for an image and
 * copies the chosen image into the app's private files directory. It then stores the resulting
 * background mode, as a string, under the preference key passed in the launching intent, and
 * finishes. A cancelled pick, a foreign request code or any copy failure stores the theme-colour
 * mode instead. The caller must put EXTRA_PREFERENCE_KEY in the starting intent, because that key
 * decides where the mode is written.
 */
package com.briteren.android.cards.preferences.custombackground;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.ui2.BackgroundMode;

public class CustomBackgroundTypePreferenceHelperActivity extends AppCompatActivity {

    private static final int PICK_IMAGE_REQUEST_CODE = 10033;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // create an intent to pick a file (Image)
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setType("image/*");
        // The result comes back through onActivityResult, where this request code picks out the
        // image pick.
        startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The key comes from the intent that started this activity, not from the picker's result
        // intent.
        String preferenceKey = getIntent().getStringExtra("EXTRA_PREFERENCE_KEY");

        BackgroundMode backgroundMode;
        if (requestCode == PICK_IMAGE_REQUEST_CODE && resultCode == RESULT_OK) {
            // The mode is set before the copy starts; only the catch blocks replace it, so a copy
            // that runs to the end keeps the custom-image mode.
            backgroundMode = BackgroundMode.USE_CUSTOM_IMAGE;

            Uri selectedUri = intent.getData();
            // The file name is fixed, so each new pick overwrites the image copied last time.
            File destination = new File(getFilesDir().getAbsolutePath(), "color_list_custom");
            // Copy errors are printed, and the mode goes back to the theme background colour.
            try (InputStream inputStream = getContentResolver().openInputStream(selectedUri);
                 OutputStream outputStream = new FileOutputStream(destination)) {

                // Copies in 16 KiB chunks; read returns -1 at end of stream, and only the n bytes
                // actually read are written. For example, a 40,000-byte image takes reads of
                // 16384, 16384 and 7232 bytes.
                int bufferSize = 1024 * 16;
                byte[] buffer = new byte[bufferSize];
                int n;
                while ((n = inputStream.read(buffer)) != -1) {
                    try {
                        outputStream.write(buffer, 0, n);
                    } catch (IOException e) {
                        throw e;
                    }
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                backgroundMode = BackgroundMode.USE_THEME_BACKGROUND_COLOR;
            } catch (IOException e) {
                e.printStackTrace();
                backgroundMode = BackgroundMode.USE_THEME_BACKGROUND_COLOR;
            } catch (Exception e) {
                e.printStackTrace();
                backgroundMode = BackgroundMode.USE_THEME_BACKGROUND_COLOR;
            }
        } else {
            // Reached when the user cancels the picker or the result belongs to another request;
            // the theme colour is stored.
            backgroundMode = BackgroundMode.USE_THEME_BACKGROUND_COLOR;
        }
        // commit writes synchronously, so the mode is saved before finish closes this activity.
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit().putString(preferenceKey, backgroundMode.toString()).commit();

        finish();
    }
}
