/*
 * Builds one screen that either registers a new account or edits the stored one, depending on
 * whether DataStorage returns an account when the view is created. onCreateView binds the views,
 * sets Arabic or English labels, and fills the form from the stored account in edit mode.
 * Submitting, by the submit ripple or the keyboard Go action on the confirm-password field, runs
 * validation. If validation passes, sendToServer queues a registration or update job on the
 * injected JobManager. onMessageEvent then handles the AppAccountResponse delivered through
 * EventBus, navigating home after registration or showing an alert.
 */
package app.restaurant.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.restaurant.R;
import app.restaurant.config.AppData;
import app.restaurant.config.AppFactory;
import app.restaurant.config.AppLanguage;
import app.restaurant.config.AppRecord;
import app.restaurant.config.DataStorage;
import app.restaurant.jobs.RegistrationsJob;
import app.restaurant.jobs.UpdateAccountJob;
import app.restaurant.models.account.AppAccountResponse;
import app.restaurant.models.account.AppAccountResponseResponse;
import app.restaurant.models.cities.CitiesResponseResponse;
import app.restaurant.tools.Device;
import app.restaurant.ui.activities.ApplicationActivity;
import app.restaurant.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.birbit.android.jobqueue.JobManager;
import com.pixplicity.easyprefs.library.Prefs;
import com.ycuwq.datepicker.date.DatePickerDialogFragment;
import com.zhy.android.percent.support.PercentLinearLayout;

import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is itself the completion listener of the submit ripple, so onComplete at the bottom
 * is the submit entry point.
 */
public class CreateAccountFragment extends Fragment implements RippleView.OnRippleCompleteListener {

    public static final String ARG_SEARCH = "search";
    /**
     * Filled by the app component in onCreate. sendToServer needs it, so injection must happen
     * before any submit.
     */
    @Inject
    JobManager jobManager;
    @BindView(R.id.logo)
    ImageView logo;

    @BindView(R.id.backRippleView)
    RippleView backRippleView;

    @BindView(R.id.screenTitleTextView)
    TextView screenTitleTextView;

    @BindView(R.id.loginRippleView)
    RippleView loginRippleView;

    @BindView(R.id.loginTextView)
    TextView loginTextView;

    @BindView(R.id.usernameEditText)
    EditText usernameEditText;

    @BindView(R.id.emailEditText)
    EditText emailEditText;

    @BindView(R.id.phoneEditText)
    EditText phoneEditText;

    @BindView(R.id.dateTextView)
    TextView dateTextView;

    @BindView(R.id.addressEditText)
    EditText addressEditText;

    @BindView(R.id.addressView)
    PercentLinearLayout addressView;

    @BindView(R.id.addressLine)
    View addressLine;

    @BindView(R.id.dateView)
    PercentLinearLayout dateView;

    @BindView(R.id.emailView)
    PercentLinearLayout emailView;

    @BindView(R.id.emailLine)
    View emailLine;
    
    @BindView(R.id.dateLine)
    View dateLine;

    @BindView(R.id.firstNameEditText)
    EditText firstNameEditText;

    @BindView(R.id.lastNameEditText)
    EditText lastNameEditText;

    @BindView(R.id.passwordEditText)
    EditText passwordEditText;

    @BindView(R.id.confirmPasswordEditText)
    EditText confirmPasswordEditText;

    @BindView(R.id.submitRippleView)
    RippleView submitRippleView;


    @BindView(R.id.submitTextView)
    TextView submitTextView;


    @BindView(R.id.genderView)
    PercentLinearLayout genderView;

    @BindView(R.id.genderTextView)
    TextView genderTextView;

    @BindView(R.id.genderLine)
    View genderLine;

    @BindView(R.id.cityTextView)
    TextView cityTextView;

    @BindView(R.id.cityView)
    PercentLinearLayout cityView;

    @BindView(R.id.cityLine)
    View cityLine;

    @BindView(R.id.passwordView)
    PercentLinearLayout passwordView;

    @BindView(R.id.confirmPasswordView)
    PercentLinearLayout confirmPasswordView;


    @BindView(R.id.passwordLine)
    View passwordLine;

    @BindView(R.id.confirmPasswordLine)
    View confirmPasswordLine;
    /**
     * City id sent with both jobs. It stays null in create mode until a city is picked. In edit
     * mode it starts as the stored account's city.
     */
    String cityId;
    /**
     * Labels array shared by the city and gender pickers. Each picker rebuilds it right before
     * building its dialog, and the matching listener indexes it by the tapped position.
     */
    String[] options;
    AlertDialog actions;
    String gender;
    /**
     * City ids at the same indexes as options, so options[i] names the city whose id is ids[i].
     */
    String[] ids;
    /**
     * Null means create mode. Non-null means edit mode. The same test picks the job in
     * sendToServer, decides whether passwords are checked in validation, and picks the success
     * path in onMessageEvent.
     */
    AppAccountResponseResponse appAccount;
    boolean isConnectionWithServer;
    /**
     * Progress dialog shown when a job is queued and cancelled when a response event arrives.
     */
    Dialog dialog;
    Unbinder unbinder;
    /**
     * Maps the tapped row of the city dialog back through the parallel arrays. For example, which
     * = 2 shows the third city name and stores the third id.
     */
    DialogInterface.OnClickListener actionListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                cityTextView.setText(options[which]);
                cityId = ids[which];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The first row (Male) becomes gender code "1" and any other row becomes "2". The same codes
     * are read back when the stored account's gender is shown.
     */
    DialogInterface.OnClickListener actionListenerGender = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                if (which == 0) {
                    gender = "1";
                } else {
                    gender = "2";
                }
                genderTextView.setText(options[which]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Arguments are an empty Bundle. Nothing in this class reads them.
     */
    public static CreateAccountFragment newInstance() {
        CreateAccountFragment fragment = new CreateAccountFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before onCreateView, so jobManager is ready by the time the form can be
        // submitted.
        AppData.getInstance().getAppComponent().inject(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.register_fragment, container, false);
        // Binding must come first because every listener and label below uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        // Registration here is paired with unregister in onDestroyView. EventBus throws if the
        // same subscriber is registered twice, so the pair must stay balanced.
        EventBus.getDefault().register(this);
        confirmPasswordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The Go key on the last password field submits like the submit button. Other IME
                // actions are not consumed.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    validation();
                    handled = true;
                }
                return handled;
            }
        });

        cityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // set up the Database
                    Realm realm = Realm.getDefaultInstance();
                    //***Get data from the database
                    List<CitiesResponseResponse> data;
                    // Cities come only from the local Realm cache. Nothing here fetches them from
                    // the server.
                    data = realm.where(CitiesResponseResponse.class).findAll();

                    if (data != null) {
                        // With no cached cities no dialog opens, and cityId keeps its previous
                        // value.
                        if (data.size() > 0) {
                            //***Start dialog
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            // Title and cancel button text follow the app language.
                            AppFactory.determineAppLanguage(new AppLanguage() {
                                @Override
                                public void onArabic() {
                                    builder.setTitle("اختر المدينة");
                                    builder.setNegativeButton("الغاء", null);
                                }

                                @Override
                                public void onEnglish() {
                                    builder.setTitle("Select City");
                                    builder.setNegativeButton("Cancel", null);
                                }

                                @Override
                                public void onKurdish() {

                                }
                            });

                            // The two arrays are sized from the same result and filled in one
                            // pass, which keeps label and id at matching indexes.
                            options = new String[data.size()];
                            ids = new String[data.size()];
                            int i = 0;
                            for (CitiesResponseResponse info : data) {
                                options[i] = info.getName();
                                // Converts the id to text for the job, so a city with id 7 is
                                // stored as "7".
                                ids[i] = info.getId() + "";
                                i++;
                            }
                            //***end dialog

                            builder.setItems(options, actionListener);
                            actions = builder.create();
                            actions.show();

                        }
                    }
                    // The Realm instance is closed after the arrays are copied out. The dialog
                    // holds plain strings, not live Realm objects.
                    realm.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Sets the default create-mode hints and titles for the app language. Edit mode overrides
        // some of these texts further down.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                dateTextView.setHint("اختر تاريخ الميلاد");
                addressEditText.setHint("العنوان");
                cityTextView.setHint("اختر المدينة");
                genderTextView.setHint("اختر الجنس");
                emailEditText.setHint("البريد الألكتروني");
                phoneEditText.setHint("رقم الهاتف - يرجى أدخال الرقم الحقيقي");
                firstNameEditText.setHint("الاسم الأول");
                lastNameEditText.setHint("الكنية");
                passwordEditText.setHint("كلمة السر");
                confirmPasswordEditText.setHint("تأكيد كلمة السر");

                screenTitleTextView.setText("انشاء حساب");
                submitTextView.setText("انشاء حساب جديد");
                loginTextView.setText("لديك حساب ؟ سجل دخول");
            }

            @Override
            public void onEnglish() {
                dateTextView.setHint("Select Birth Date");
                addressEditText.setHint("Address");
                cityTextView.setHint("Select City");
                genderTextView.setHint("Select Gender");

                screenTitleTextView.setText("Create Account");
                emailEditText.setHint("E-mail");
                phoneEditText.setHint("Mobile -Please enter the real number");
                firstNameEditText.setHint("First Name");
                lastNameEditText.setHint("Last Name");
                passwordEditText.setHint("Password");
                confirmPasswordEditText.setHint("Confirm Password");

                submitTextView.setText("Create new account");
                loginTextView.setText("you have an account ? Log in");

            }

            @Override
            public void onKurdish() {

            }
        });
        // The city row is shown in both modes.
        cityLine.setVisibility(View.VISIBLE);
        cityView.setVisibility(View.VISIBLE);
        // Reads the stored account once. Its presence switches the whole screen into edit mode.
        appAccount = DataStorage.getInstance().getAppAccount();
        if (appAccount != null) {

            // The birth-date picker is wired only in edit mode, so in create mode tapping the date
            // row does nothing.
            dateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
                    datePickerDialogFragment.setOnDateChooseListener(new DatePickerDialogFragment.OnDateChooseListener() {
                        @Override
                        public void onDateChoose(int year, int month, int day) {
                            // Joins the chosen numbers without zero padding, so 1990, 5, 3 becomes
                            // "1990-5-3". The update job sends this text as the birth date.
                            dateTextView.setText(year + "-" + month + "-" + day);


                        }
                    });
                    datePickerDialogFragment.show(getActivity().getSupportFragmentManager(), "DatePickerDialogFragment");

                }
            });

            genderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        // Replaces the city list in the shared array with the two gender labels
                        // before the dialog is built.
                        options = new String[2];

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        AppFactory.determineAppLanguage(new AppLanguage() {
                            @Override
                            public void onArabic() {
                                builder.setTitle("اختر الجنس");
                                builder.setNegativeButton("الغاء", null);
                                options[0] = "ذكر";
                                options[1] = "انثى";
                            }

                            @Override
                            public void onEnglish() {
                                builder.setTitle("Select Gender");
                                builder.setNegativeButton("Cancel", null);
                                options[0] = "Male";
                                options[1] = "Female";
                            }

                            @Override
                            public void onKurdish() {

                            }
                        });
                        builder.setItems(options, actionListenerGender);
                        actions = builder.create();
                        actions.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Edit mode renames the submit button and the screen title.
            AppFactory.determineAppLanguage(new AppLanguage() {
                @Override
                public void onArabic() {
                    submitTextView.setText("حفظ");
                    screenTitleTextView.setText("حسابي");
                }

                @Override
                public void onEnglish() {
                    submitTextView.setText("Save");
                    screenTitleTextView.setText("My Account");

                }

                @Override
                public void onKurdish() {

                }
            });
            // Edit mode has no use for the link back to login.
            loginRippleView.setVisibility(View.GONE);
            try {
                usernameEditText.setText(appAccount.getUsername());
            } catch (Exception e) {
            }
            try {
                emailEditText.setText(appAccount.getEmail());
            } catch (Exception e) {

            }
            // Some rows are hidden and then shown again below. The final edit-mode state shows
            // date, gender, city, email and address, and hides both password rows and their lines.
            dateView.setVisibility(View.GONE);
            dateLine.setVisibility(View.GONE);
            genderView.setVisibility(View.GONE);
            genderLine.setVisibility(View.GONE);
            passwordView.setVisibility(View.GONE);
            confirmPasswordView.setVisibility(View.GONE);
            passwordLine.setVisibility(View.GONE);
            confirmPasswordLine.setVisibility(View.GONE);
            cityLine.setVisibility(View.VISIBLE);
            cityView.setVisibility(View.VISIBLE);
            genderView.setVisibility(View.VISIBLE);
            if (appAccount.getGender() != null) {
                // The stored gender may carry a decimal suffix. For example, "1.0" becomes "1",
                // which is labelled Male, and any other code is labelled Female.
                gender = appAccount.getGender().replace(".0", "");
                AppFactory.determineAppLanguage(new AppLanguage() {
                    @Override
                    public void onArabic() {
                        if (gender.equals("1")) {
                            genderTextView.setText("ذكر");
                        } else {
                            genderTextView.setText("انثى");
                        }
                    }

                    @Override
                    public void onEnglish() {
                        if (gender.equals("1")) {
                            genderTextView.setText("Male");
                        } else {
                            genderTextView.setText("Female");
                        }

                    }

                    @Override
                    public void onKurdish() {

                    }
                });
            }
            try {
                // Trims a time part from the stored date. "1990-05-12 00:00:00" becomes
                // "1990-05-12 ", and removing spaces leaves "1990-05-12". A null date throws here
                // and leaves the hint in place.
                dateTextView.setText(appAccount.getBirth_date().replace("00:00:00", "").replace(" ", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
            emailView.setVisibility(View.VISIBLE);
            emailLine.setVisibility(View.VISIBLE);
            dateView.setVisibility(View.VISIBLE);
            dateLine.setVisibility(View.VISIBLE);

            genderLine.setVisibility(View.VISIBLE);
            addressLine.setVisibility(View.VISIBLE);
            addressView.setVisibility(View.VISIBLE);
            // The address is only shown and sent in edit mode. The registration job does not take
            // it.
            addressEditText.setText(appAccount.getAddress());

            // The stored city is sent again unless the city picker changes it.
            cityId = appAccount.getCity();
            try {
                Realm realm = Realm.getDefaultInstance();
                // The stored city is parsed as an integer id. A non-numeric value or a city not in
                // Realm throws, and the label keeps its hint.
                CitiesResponseResponse city = realm.where(CitiesResponseResponse.class).equalTo("id", Integer.valueOf(appAccount.getCity())).findFirst();
                cityTextView.setText(city.getName());
                realm.close();
            } catch (Exception e) {

            }
            // Prefills the remaining fields so an unchanged form resubmits the stored values.
            phoneEditText.setText(appAccount.getPhone());
            firstNameEditText.setText(appAccount.getFname());
            lastNameEditText.setText(appAccount.getLname());
            usernameEditText.setText(appAccount.getUsername());
        } else {
            // In create mode the login link goes back, to the screen that opened this one.
            loginRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    getActivity().onBackPressed();
                }
            });
        }
        // Both modes submit through onComplete, which validates first.
        submitRippleView.setOnRippleCompleteListener(this);
        // The progress dialog is created once per view and reused for each submit.
        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface arg0) {

            }

        });

        // The back button goes back in both modes.
        backRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                getActivity().onBackPressed();
            }
        });


        return view;
    }


    /**
     * Shows the progress dialog unless it is already up, then queues one background job built from
     * the current field texts. The result is not returned here; it is handled when an
     * AppAccountResponse reaches onMessageEvent.
     */
    public void sendToServer() {

        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
        isConnectionWithServer = true;
        // Create mode registers with username and password. Edit mode updates address, gender and
        // birth date instead.
        if (appAccount == null) {
            jobManager.addJobInBackground(new RegistrationsJob(ApplicationActivity.getPriority(),
                    usernameEditText.getText().toString(),
                    emailEditText.getText().toString(),
                    phoneEditText.getText().toString(),
                    firstNameEditText.getText().toString(),
                    lastNameEditText.getText().toString(),
                    passwordEditText.getText().toString(),
                    cityId));
        } else {
            jobManager.addJobInBackground(new UpdateAccountJob(ApplicationActivity.getPriority(),
                    emailEditText.getText().toString(),
                    phoneEditText.getText().toString(),
                    firstNameEditText.getText().toString(),
                    lastNameEditText.getText().toString(),
                    cityId,
                    addressEditText.getText().toString(),
                    gender, dateTextView.getText().toString()
            ));
        }
    }

    /**
     * Clears old field errors and checks required fields in a fixed order, stopping at the first
     * failure. A failure gets a field error, focus and a warning alert, and returns false. Only a
     * full pass reaches sendToServer and returns true.
     */
    public boolean validation() {
        // Reset errors.
        usernameEditText.setError(null);
        emailEditText.setError(null);
        phoneEditText.setError(null);
        firstNameEditText.setError(null);
        lastNameEditText.setError(null);
        passwordEditText.setError(null);
        confirmPasswordEditText.setError(null);


        // The language is read straight from Prefs, and a missing value counts as Arabic. Both
        // branches apply the same rules with different texts.
        if (Prefs.getString(AppRecord.LANGUAGE, "ar").equals("ar")) {
            // Required fields, checked in order: phone, first name, last name. Text made only of
            // spaces counts as empty. Username and email are not checked.
            if (phoneEditText.getText().toString().trim().length() == 0) {
                phoneEditText.requestFocus();
                phoneEditText.setError("الرجاء ادخال كل الحقول");
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText("تنبية").setContentText("الرجاء ادخال كل الحقول").setConfirmText("موافق").show();
                return false;
            } else if (firstNameEditText.getText().toString().trim().length() == 0) {
                firstNameEditText.requestFocus();
                firstNameEditText.setError("الرجاء ادخال كل الحقول");
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText("تنبية").setContentText("الرجاء ادخال كل الحقول").setConfirmText("موافق").show();
                return false;

            } else if (lastNameEditText.getText().toString().trim().length() == 0) {
                lastNameEditText.requestFocus();
                lastNameEditText.setError("الرجاء ادخال كل الحقول");
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText("تنبية").setContentText("الرجاء ادخال كل الحقول").setConfirmText("موافق").show();
                return false;

            }
            // Password rules apply only when registering, because edit mode hides the password
            // rows.
            if (appAccount == null) {
                if (passwordEditText.getText().toString().trim().length() == 0) {
                    passwordEditText.requestFocus();
                    passwordEditText.setError("الرجاء ادخال كلمة المرور");
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText("تنبية").setContentText("الرجاء ادخال كلمة المرور").setConfirmText("موافق").show();
                    return false;
                } else if (!passwordEditText.getText().toString().equals(confirmPasswordEditText.getText().toString())) {
                    confirmPasswordEditText.requestFocus();
                    confirmPasswordEditText.setError("كلمتا المرور غير متطابقتين");
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText("تنبية").setContentText("كلمتا المرور غير متطابقتين").setConfirmText("موافق").show();
                    return false;
                }
            }

        } else {
            // Same order and rules as the Arabic branch above.
            if (phoneEditText.getText().toString().trim().length() == 0) {
                phoneEditText.requestFocus();
                phoneEditText.setError("Please enter all fields");
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText("Warning").setContentText("Please enter all fields").setConfirmText("Ok").show();
                return false;
            } else if (firstNameEditText.getText().toString().trim().length() == 0) {
                firstNameEditText.requestFocus();
                firstNameEditText.setError("Please enter all fields");
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText("Warning").setContentText("Please enter all fields").setConfirmText("Ok").show();
                return false;

            } else if (lastNameEditText.getText().toString().trim().length() == 0) {
                lastNameEditText.requestFocus();
                lastNameEditText.setError("Please enter all fields");
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText("Warning").setContentText("Please enter all fields").setConfirmText("Ok").show();
                return false;

            }
            if (appAccount == null) {
                if (passwordEditText.getText().toString().trim().length() == 0) {
                    passwordEditText.requestFocus();
                    passwordEditText.setError("Please enter your password");
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText("Warning").setContentText("Please enter your password").setConfirmText("Ok").show();
                    return false;
                } else if (!passwordEditText.getText().toString().equals(confirmPasswordEditText.getText().toString())) {
                    confirmPasswordEditText.requestFocus();
                    confirmPasswordEditText.setError("Passwords do not match");
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText("Warning").setContentText("Passwords do not match").setConfirmText("Ok").show();
                    return false;
                }
            }

        }

        // Reached only after every check above passed.
        sendToServer();

        return true;

    }


    //********START Receive from server******************************************************
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final AppAccountResponse event) {

        // Any response ends the wait, whether it reports success or failure.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }
        // Only code 200 counts as success. Any other code goes to the error branch.
        if (event.getCode() == 200) {
            if (appAccount == null) {
                // After registration the app restarts ApplicationActivity, with the target extra
                // naming HomeFragment, and closes the current activity. Edit mode instead stays
                // here and shows a success alert.
                Intent intent = new Intent(getActivity(), ApplicationActivity.class);
                intent.putExtra("target", HomeFragment.class.getSimpleName());
                getActivity().startActivity(intent);
                getActivity().finish();

            } else {
                AppFactory.determineAppLanguage(new AppLanguage() {
                    @Override
                    public void onArabic() {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE).setTitleText("نجاح").setContentText("تم تعديل الحساب بنجاح").setConfirmText("موافق").show();
                    }

                    @Override
                    public void onEnglish() {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE).setTitleText("Success").setContentText("Account successfully modified").setConfirmText("ok").show();
                    }

                    @Override
                    public void onKurdish() {

                    }
                });


            }
        } else {
            // A text response is shown to the user as the error message. Any other response type,
            // or null, gets a generic message.
            if (event.getResponse() != null && event.getResponse() instanceof String) {
                AppFactory.determineAppLanguage(new AppLanguage() {
                    @Override
                    public void onArabic() {
                        // Replaces each escaped line-break sequence in the text,
                        // backslash-backslash-r then backslash-backslash-n, with a real newline
                        // before showing it.
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText("خطأ").setContentText(((String) event.getResponse()).replace("\\\\r\\\\n", "\n")).setConfirmText("موافق").show();

                    }

                    @Override
                    public void onEnglish() {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText("Error").setContentText(((String) event.getResponse()).replace("\\\\r\\\\n", "\n")).setConfirmText("Ok").show();

                    }

                    @Override
                    public void onKurdish() {

                    }
                });

            } else {
                // Generic error shown when the response carries no text.
                AppFactory.determineAppLanguage(new AppLanguage() {
                    @Override
                    public void onArabic() {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText("خطأ").setContentText("حدث خطأ ما").setConfirmText("موافق").show();

                    }

                    @Override
                    public void onEnglish() {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE).setTitleText("Error").setContentText("Something went wrong").setConfirmText("ok").show();

                    }

                    @Override
                    public void onKurdish() {

                    }
                });

            }

        }
    }

    //********END   Receive from server******************************************************
    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery once the views are gone, so onMessageEvent never touches unbound
        // views.
        EventBus.getDefault().unregister(this);
        // Releases the bound views. Any later use of a bound field would fail, which is why
        // unregistering happens first.
        unbinder.unbind();
    }


    @Override
    public void onComplete(RippleView rippleView) {
        // The submit ripple only validates. Sending happens inside validation when all checks
        // pass.
        validation();
    }

}
