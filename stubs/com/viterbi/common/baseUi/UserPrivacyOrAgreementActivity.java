package com.viterbi.common.baseUi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.yctrv.lv.R;

/**
 * Stands in for the in-house base library's terms screen: shows the user agreement or the
 * privacy policy passed in the intent, chosen by the "type" extra.
 */
public class UserPrivacyOrAgreementActivity extends AppCompatActivity {

    public enum PRIVACY {
        agreement, privacy
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vtb_activity_privacy);
        Intent intent = getIntent();
        boolean agreement = PRIVACY.agreement.name().equals(intent.getStringExtra("type"));
        String text = intent.getStringExtra(agreement ? "app_terms" : "app_privacy");
        ((TextView) findViewById(R.id.tv_title)).setText("《" + intent.getStringExtra("replayAppName") + "》"
                + (agreement ? "用户协议" : "隐私政策"));
        ((TextView) findViewById(R.id.vtb_tv_content)).setText((text == null ? "" : text)
                + "\n\n" + intent.getStringExtra("replayCompanyName"));
        findViewById(R.id.iv_title_back).setOnClickListener(v -> finish());
    }
}
