/*
 * Shows the login form in a full-size window: onCreate reads the "target" code from the launching
 * intent and then initViews binds the fields and buttons, giving each its own listener class built
 * with this activity. The account field is prefilled when the caller passes "username", and the
 * title bar and buttons take their colours and backgrounds from the app configuration.
 * goToRegister replaces this screen with the registration screen and forwards the target and goods
 * details only for code 100.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

/**
 * 登录界面
 * 
 */
public class LoginActivity extends Activity
{
    Context context;
    public RelativeLayout rootLayout;
    private RelativeLayout titleLayout;
    Resources resources;
    String username, password;
    EditText accountEdit, passwordEdit;
    private ImageButton closeButton, registerButton;
    ImageButton clearAccountButton, clearPasswordButton;
    private Button loginButton;
    private TextView findPasswordView;
    /**
     * Read from the "target" extra, or -1 when the extra is missing; only 100 changes what
     * goToRegister sends.
     */
    int targetCode;

    private void initViews() {
        clearAccountButton = (ImageButton) findViewById(R.id.login_account_del);
        clearAccountButton.setOnClickListener(new ClearPhoneClickListener(this));
        clearPasswordButton = (ImageButton) findViewById(R.id.login_password_del);
        clearPasswordButton.setOnClickListener(new ClearPasswordClickListener(this));
        accountEdit = (EditText) findViewById(R.id.login_account);
        // A "username" passed by the caller prefills the account field.
        if (getIntent().getStringExtra("username") != null)
            accountEdit.setText(getIntent().getStringExtra("username"));// 初始化账号号码
        passwordEdit = (EditText) findViewById(R.id.login_password);
        // 动态监听
        accountEdit.addTextChangedListener(new AccountTextWatcher(this));
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
        titleLayout = (RelativeLayout) findViewById(R.id.login_title);
        titleLayout.setBackgroundColor(APPFactoryApplication.getInstance().getConfiguration().getColor());
        registerButton = (ImageButton) findViewById(R.id.login_register);
        registerButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
        registerButton.setOnClickListener(new LoginRegisterClickListener(this));
        findPasswordView = (TextView) findViewById(R.id.personal_findpass);
        findPasswordView.setOnClickListener(new FindPasswordClickListener(this));
        closeButton = (ImageButton) findViewById(R.id.login_close);
        closeButton.setBackgroundDrawable(resources.getDrawable(APPFactoryApplication.getInstance().getConfiguration().getTopBtn().getBackground()));
        closeButton.setOnClickListener(new CloseLoginClickListener(this));
        loginButton = (Button) findViewById(R.id.personal_login);
        // The login button's rounded background is picked from the configured colour value.
        loginButton.setBackgroundResource(AppHelper.getButtonRoundDrawable(APPFactoryApplication.getInstance().getConfiguration().getColorvalue()));
        loginButton.setOnClickListener(new LoginSubmitClickListener(this));
    }

    public void goToRegister() {
        Intent intent = new Intent();
        intent.setClass(LoginActivity.this, RegisterActivity.class);

        // For target 100 the target and the "goodsDetails" parcelable are passed on; for any other
        // code registration starts with no extras.
        if (targetCode == 100) {
            intent.putExtra("target", 100);
            intent.putExtra("goodsDetails", (Parcelable) getIntent().getParcelableExtra("goodsDetails"));
        }

        startActivity(intent);
        // Finishing removes login from the back stack, so back from registration does not return
        // here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.personal_login);

        resources = getResources();
        context = LoginActivity.this;

        // Stretches the window to fill the screen in both directions.
        getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

        rootLayout = (RelativeLayout) findViewById(R.id.login);

        targetCode = getIntent().getIntExtra("target", -1);

        initViews();
    }
}
