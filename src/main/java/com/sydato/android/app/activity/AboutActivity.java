/*
 * About screen that shows a version line and, on tap, opens the privacy policy, the terms of
 * service or the open-source licenses page. It sets the layout, binds views with ButterKnife and
 * then fills the version text; the @OnClick methods are called through the generated binding.
 */
package com.sydato.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydato.android.R;
import com.sydato.android.activity.ObservableActivity;
import com.sydato.android.controller.Build;
import com.sydato.android.util.ActionBarUtil;

public class AboutActivity extends ObservableActivity {

    @BindView(R.id.guidebookVersion)
    TextView guidebookVersion;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up item closes the screen rather than navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ActionBarUtil.setBackButtonIcon(this, R.drawable.ic_actionbar_back, R.color.navbar_icon_primary);
        ButterKnife.bind(this);

        // Build.isNormal picks the template: the normal one gets the app name and "1.8", while the
        // branded one also gets "v5.0.4" as a third argument.
        String versionText = Build.isNormal(this) ?
                getString(R.string.ABOUT_ACTIVITY_APP_VERSION, getString(R.string.app_name), "1.8") :
                getString(R.string.ABOUT_ACTIVITY_BRANDED_APP_VERSION, getString(R.string.app_name), "1.8", "v5.0.4");
        // guidebookVersion stays null until bound, so this line must follow the binding call.
        guidebookVersion.setText(versionText);
    }

    @OnClick(R.id.privacyPolicy)
    public void onPrivacyPolicyClicked() {
        // Both web links pass a URL and a page title, each read from string resources.
        WebViewActivity.start(this, getString(R.string.url_privacy), getString(R.string.PRIVACY_POLICY));
    }

    @OnClick(R.id.termsOfService)
    public void onTermsOfServiceClicked() {
        WebViewActivity.start(this, getString(R.string.url_terms), getString(R.string.TERMS_OF_SERVICE));
    }

    @OnClick(R.id.openSourceLicenses)
    public void onOpenSourceLicensesClicked() {
        OpenSourceActivity.start(this);
    }

}
