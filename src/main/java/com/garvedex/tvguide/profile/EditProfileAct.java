/*
 * Lets the signed-in user view and edit their profile. onCreate injects the views and builds an
 * AccountLoader whose callbacks fill the form and report the save result. It then asks the loader
 * to load the profile. Tapping lyRegister validates the password fields, packs the form into an
 * Account and submits it through the same loader. The birth-date fields date, month and year are
 * shared state. They are written by the profile load and the date picker and read by onRegister.
 * file holds the avatar picked through onImageFile.
 */
package com.garvedex.tvguide.profile;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.garvedex.tvguide.BaseActivityAct;
import com.garvedex.tvguide.R;
import com.garvedex.tvguide.dao.Account;
import com.garvedex.tvguide.factory.FontFactory;
import com.garvedex.tvguide.loader.AccountLoader;
import com.garvedex.tvguide.util.ImageHelper;
import com.garvedex.tvguide.util.Logger;
import com.garvedex.tvguide.util.PrefUtils;
import com.garvedex.tvguide.util.Utils;
import com.garvedex.tvguide.view.DatePickerDialogWithMaxMinRange;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EditProfileAct extends BaseActivityAct implements View.OnClickListener{

    @InjectView(R.id.btnBack)
    ImageButton btnBack;
    @InjectView(R.id.lyRegister)
    LinearLayout lyRegister;
    @InjectView(R.id.imgAvatar)
    ImageView imgAvatar;
    @InjectView(R.id.txtUsername)
    EditText txtUsername;
    @InjectView(R.id.txtEmail)
    EditText txtEmail;
    @InjectView(R.id.txtNewPassword)
    EditText txtNewPassword;
    @InjectView(R.id.txtConfirmPassword)
    EditText txtConfirmPassword;
    @InjectView(R.id.btnTglLahir)
    Button btnTglLahir;
    @InjectView(R.id.radioMale)
    RadioButton radioMale;
    @InjectView(R.id.radioFemale)
    RadioButton radioFemale;
    @InjectView(R.id.checkNews)
    CheckBox checkNews;
    @InjectView(R.id.checkOffer)
    CheckBox checkOffer;
    @InjectView(R.id.txtPassword)
    EditText txtOldPassword;


    /**
     * Birth date parts, with month zero-based as Calendar and DatePicker use it, so onRegister
     * adds 1. They stay 0 until the profile load or the picker sets them.
     */
    private int date = 0;
    private int month = 0;
    private int year = 0;

    /**
     * Avatar chosen in onImageFile. It stays null when none was picked and is passed as is to
     * Account.setAvatar.
     */
    private File file;
    private  ImageLoader imageLoader;
    private ProgressDialog pd;

    private AccountLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_edit_profile);
        ButterKnife.inject(this);

        btnBack.setOnClickListener(this);
        btnTglLahir.setOnClickListener(this);
        lyRegister.setOnClickListener(this);
        imgAvatar.setOnClickListener(this);

        imageLoader = ImageLoader.getInstance();
        loader = new AccountLoader(this){

            // Runs when a save finishes. pd is assigned below before loadProfile starts, so
            // dismissing it here relies on that order.
            @Override
            public void onComplete(boolean complete, String message) {
                super.onComplete(complete, message);
                pd.dismiss();
                // Only a successful save with a non-empty new-password field replaces the stored
                // password. The text is read from the field when the callback runs.
                if(complete && txtNewPassword.getText().toString().length() > 0){
                    PrefUtils.setPassword(EditProfileAct.this,txtNewPassword.getText().toString());
                }
                // The message is shown whatever the outcome. Only when complete is true does
                // closing the dialog also finish the activity.
                showErrorDialog(message,new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(complete){
                            finish();
                        }
                    }
                });
            }

            // Fills the form from the loaded account. Email is shown but disabled, so it cannot be
            // edited here.
            @Override
            public void onAccountComplete(Account ac) {
                super.onAccountComplete(ac);
                imageLoader.displayImage(ac.getImage(), imgAvatar);
                txtEmail.setText(ac.getEmail());
                txtEmail.setEnabled(false);
                txtUsername.setText(ac.getName());
                // A gender of "l" or "1" checks male, and any other value checks female.
                // onRegister sends back "l" or "p".
                if(ac.getGender().equals("l") || ac.getGender().equals("1")){
                    radioMale.setChecked(true);
                    radioFemale.setChecked(false);

                }else{
                    radioMale.setChecked(false);
                    radioFemale.setChecked(true);
                }
                checkNews.setChecked(ac.getTvguide_news());
                checkOffer.setChecked(ac.getTvguide_offer());
                // Expects yyyy-MM-dd. For example, "1990-05-17" gives year 1990, month 4 and date
                // 17, and the button shows "17 May 1990" in an English locale. On a parse failure
                // the fields and button text keep their previous values.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date d = sdf.parse(ac.getBirth_date());
                    Calendar c = Calendar.getInstance(Locale.getDefault());
                    c.setTime(d);
                    year = c.get(Calendar.YEAR);
                    month = c.get(Calendar.MONTH);
                    date= c.get(Calendar.DATE);
                    btnTglLahir.setText(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(d));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        };
        pd = new ProgressDialog(this);
        pd.setMessage("Loading");
        loader.loadProfile();

        // New password fields are only editable once the stored old password has been typed
        final String oldPassword = PrefUtils.getPassword(this);
        // oldPassword is read once, at creation, so typing is compared with the value stored then.
        // Until the first keystroke, the new-password fields keep the enabled state the layout
        // gives them.
        txtOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An exact, case-sensitive match. Adding or removing one character disables both
                // fields again.
                if(txtOldPassword.getText().toString().equals(oldPassword)){
                    txtNewPassword.setEnabled(true);
                    txtConfirmPassword.setEnabled(true);
                }else{
                    txtNewPassword.setEnabled(false);
                    txtConfirmPassword.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        FontFactory.applyCustomFont((ViewGroup) findViewById(android.R.id.content),
                FontFactory.RobotoCondensed(this));
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. Each tap matches at most one of these checks.
        if(v == btnBack){
            finish();
        }
        if(v == btnTglLahir){
            onShowDate();
        }
        if(v == lyRegister){
            onRegister();
        }
        if(v==imgAvatar){
            showPicturePickerDialog();
        }
    }

    /**
     * Password validation runs only when the old-password field is non-empty, and then new and
     * confirm must be equal. For example, new "abc" with confirm "abd" shows error_password and
     * sends nothing. The password sent is the confirm field's text, which is empty when no change
     * was typed.
     */
    public void onRegister() {
        String message = "";
        if(txtOldPassword.getText().toString().length() >0 && !txtNewPassword.getText().toString().equals(txtConfirmPassword.getText().toString())) {
            message = getResources().getString(R.string.error_password);

        }

        if(message.length() > 0){
            showErrorDialog(message,null);
        }else{
            pd.show();
            Account a = new Account();
            a.setAvatar(file);
            a.setEmail(txtEmail.getText().toString());
            a.setPassword(txtConfirmPassword.getText().toString());
            a.setName(txtUsername.getText().toString());
            a.setGender(radioMale.isChecked() ? "l" : "p");
            a.setTvguide_news(checkNews.isChecked());
            a.setTvguide_offer(checkOffer.isChecked());
            // Parts are joined without zero padding. Year 1990, month 4 and date 7 become
            // "1990-5-7"; if the date was never set, the result is "0-1-0".
            a.setBirth_date(year + "-" + (month + 1) + "-" + date);
            // The result comes back through onComplete in the loader defined in onCreate.
            loader.register(a, true, false);
        }
    }

    /**
     * Kept so a repeated tap while the picker is open does not stack a second dialog. Once
     * dismissed, the picker is rebuilt and seeded from the current date fields.
     */
    private DatePickerDialogWithMaxMinRange mDatePickerDialog;
    public void onShowDate() {
        if(mDatePickerDialog==null || !mDatePickerDialog.isShowing()) {
            mDatePickerDialog = new DatePickerDialogWithMaxMinRange(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    EditProfileAct.this.year = year;
                    EditProfileAct.this.month = monthOfYear;
                    EditProfileAct.this.date = dayOfMonth;
                    Calendar c = Calendar.getInstance(Locale.getDefault());
                    // Calendar.set keeps the current time of day, but only the date is formatted
                    // into the button text.
                    c.set(year,monthOfYear,dayOfMonth);
                    Date d = new Date(c.getTimeInMillis());
                    btnTglLahir.setText(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(d));
                }
            }, year, month, date);
            mDatePickerDialog.show();
        }
    }

    /**
     * Stores the picked file, then decodes a preview on the UI thread via post, passing 200 by 200
     * to Utils.decodeFile. If the rotation lookup fails, the path is logged and the unrotated
     * bitmap is shown. Any other failure leaves the avatar view unchanged.
     */
    @Override
    public void onImageFile(File imageFile) {
        super.onImageFile(imageFile);
        // Set before decoding, so the picked file is still submitted even if the preview fails.
        this.file = imageFile;
        imgAvatar.post(new Runnable() {
            @Override
            public void run() {
                try{
                    Bitmap bmp = Utils.decodeFile(imageFile, 200, 200);
                    try{
                        float degree = ImageHelper.rotationForImage(getApplicationContext(), Uri.fromFile(imageFile));
                        bmp = ImageHelper.rotate(bmp, (int) degree);
                    }catch (Exception e){
                        Logger.log(Log.INFO, "Path di register entourage : " + imageFile.getPath());
                    }

                    imgAvatar.setImageBitmap(bmp);
                    imgAvatar.setVisibility(View.VISIBLE);
                }catch (Exception e){
                }
            }
        });
    }
}
