/*
 * Shows a login form with a language switch, validates the entered username and password, queues a
 * background LoginJob and reacts to the AppAccountResponse received over EventBus. onCreate
 * injects the JobManager. onCreateView binds the views, registers with EventBus, sets texts for
 * the stored language, creates the progress dialog and wires both the login button and the
 * keyboard Go action to valid(). valid() shows the dialog and queues the job, and onMessageEvent
 * closes the dialog and then opens the home screen on success or picks an error message through
 * AppFactory.determineAppLanguage. onDestroyView unregisters and unbinds, so event delivery and
 * view access are tied to the lifetime of the view.
 */
package app.restaurant.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.restaurant.R;
import app.restaurant.config.AppData;
import app.restaurant.config.AppFactory;
import app.restaurant.config.AppLanguage;
import app.restaurant.config.AppRecord;
import app.restaurant.jobs.LoginJob;
import app.restaurant.models.account.AppAccountResponse;
import app.restaurant.tools.Device;
import app.restaurant.ui.activities.ApplicationActivity;
import app.restaurant.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.birbit.android.jobqueue.JobManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends Fragment {

    /**
     * Filled by the injection in onCreate; valid() uses it to queue LoginJob with
     * addJobInBackground.
     */
    @Inject
    JobManager jobManager;
    @BindView(R.id.createAccountRippleView)
    RippleView createAccountRippleView;
    @BindView(R.id.loginRippleView)
    RippleView loginRippleView;
    @BindView(R.id.usernameEditText)
    EditText usernameEditText;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    /**
     * Set in onCreateView and used in onDestroyView to null the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.loginTextView)
    TextView loginTextView;
    @BindView(R.id.createAccountTextView)
    TextView createAccountTextView;
    /**
     * Progress dialog created in onCreateView, shown by valid() when a login job is queued and
     * cancelled by onMessageEvent when a response arrives.
     */
    Dialog dialog;
    @BindView(R.id.languageTextView)
    TextView languageTextView;
    @BindView(R.id.switchLanguage)
    SwitchCompat switchLanguage;




    /**
     * The arguments are an empty Bundle; nothing in this fragment reads arguments, so this only
     * gives it a non-null argument set.
     */
    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before the view is used, because the login action calls
        // jobManager; the component comes from the AppData singleton.
        AppData.getInstance().getAppComponent().inject(this);

    }

    /**
     * Receives each AppAccountResponse posted on the default EventBus while the view exists,
     * delivered on the main thread so it can touch dialogs and start activities. The response code
     * picks the outcome: 200 opens the app, 404 reports a wrong username, 504 a wrong password,
     * and any other code shows an error text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final AppAccountResponse appAccountResponse) {

        // Close the progress dialog first, whatever the outcome; the null and isShowing checks let
        // a response arriving with no visible dialog pass straight through.
        if (dialog != null && dialog.isShowing())
            dialog.cancel();


        if (appAccountResponse.getCode() == 200) {

            // The "target" extra names HomeFragment by its simple class name, "HomeFragment".
            // finish() removes the login screen so Back does not return to it.
            Intent intent = new Intent(getActivity(), ApplicationActivity.class);
            intent.putExtra("target", HomeFragment.class.getSimpleName());
            getActivity().startActivity(intent);
            getActivity().finish();

        } else if (appAccountResponse.getCode() == 404) {

            AppFactory.determineAppLanguage(new AppLanguage() {
                @Override
                public void onEnglish() {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Error")
                            .setContentText("Username is incorrect")
                            .setConfirmText("Ok")
                            .show();
                }

                @Override
                public void onKurdish() {

                }

                @Override
                public void onArabic() {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("خطأ")
                            .setContentText("اسم المستخدم غير صحيح")
                            .setConfirmText("موافق")
                            .show();
                }
            });


        } else if (appAccountResponse.getCode() == 504) {
            AppFactory.determineAppLanguage(new AppLanguage() {
                @Override
                public void onEnglish() {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Error")
                            .setContentText("The password is incorrect")
                            .setConfirmText("Ok")
                            .show();
                }

                @Override
                public void onKurdish() {

                }

                @Override
                public void onArabic() {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("خطأ")
                            .setContentText("كلمة المرور غير صحيحة")
                            .setConfirmText("موافق")
                            .show();

                }
            });

        } else {

            // A String payload is treated as a message to show. Each literal text sequence of two
            // backslashes, r, two backslashes, n becomes a real line break. Any other payload,
            // including null, falls to the generic message below.
            if (appAccountResponse.getResponse() != null
                    && appAccountResponse.getResponse() instanceof String) {
                AppFactory.determineAppLanguage(new AppLanguage() {
                    @Override
                    public void onEnglish() {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Error")
                                .setContentText(((String) appAccountResponse.getResponse()).
                                        replace("\\\\r\\\\n", "\n"))
                                .setConfirmText("Ok")
                                .show();
                    }

                    @Override
                    public void onKurdish() {

                    }

                    @Override
                    public void onArabic() {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("خطأ")
                                .setContentText(((String) appAccountResponse.getResponse()).
                                        replace("\\\\r\\\\n", "\n"))
                                .setConfirmText("موافق")
                                .show();

                    }
                });

            } else {

                AppFactory.determineAppLanguage(new AppLanguage() {
                    @Override
                    public void onEnglish() {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Error")
                                .setContentText("Something went wrong")
                                .setConfirmText("Ok")
                                .show();
                    }

                    @Override
                    public void onKurdish() {

                    }

                    @Override
                    public void onArabic() {
                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("خطأ")
                                .setContentText("حدث خطأ ما")
                                .setConfirmText("موافق")
                                .show();

                    }
                });

            }

        }
    }

    /**
     * Returns false and warns when the username or password is blank after trimming. The username
     * is checked first, so only one warning shows at a time; for example, a username of three
     * spaces fails even if the password is also empty. Otherwise it shows the progress dialog,
     * queues LoginJob with the untrimmed texts and returns true. The shown callers ignore the
     * result.
     */
    public boolean valid() {

        // Clearing focus and old errors first means a previous field error does not linger once
        // the input is corrected.
        usernameEditText.clearFocus();
        passwordEditText.clearFocus();

        usernameEditText.setError(null);
        passwordEditText.setError(null);


        if (usernameEditText.getText().toString().trim().length() == 0) {

            AppFactory.determineAppLanguage(new AppLanguage() {
                @Override
                public void onEnglish() {
                    usernameEditText.setError("Please enter your phone number");
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Warning")
                            .setContentText("Please enter your phone number or email")
                            .setConfirmText("Ok")
                            .show();
                }

                @Override
                public void onKurdish() {
                }

                @Override
                public void onArabic() {
                    usernameEditText.setError("الرجاء ادخال رقم الهاتف");
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("تنبية")
                            .setContentText("الرجاء ادخال رقم الهاتف أو الايميل المستخدم")
                            .setConfirmText("موافق")
                            .show();

                }
            });

            return false;

        } else if (passwordEditText.getText().toString().trim().length() == 0) {

            AppFactory.determineAppLanguage(new AppLanguage() {
                @Override
                public void onEnglish() {
                    passwordEditText.setError("Please enter your password");
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Warning")
                            .setContentText("Please enter your password")
                            .setConfirmText("Ok")
                            .show();
                }

                @Override
                public void onKurdish() {
                }

                @Override
                public void onArabic() {
                    passwordEditText.setError("الرجاء ادخال كلمة السر");
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("تنبية")
                            .setContentText("الرجاء ادخال كلمة السر")
                            .setConfirmText("موافق")
                            .show();

                }
            });
            return false;

        } else {

            // dialog comes from onCreateView. The shown callers are listeners attached there, so
            // the dialog exists by the time they fire.
            dialog.show();
            // ApplicationActivity.getPriority() sets the job priority. The dialog stays up until
            // onMessageEvent receives a response.
            jobManager.addJobInBackground(new LoginJob(ApplicationActivity.getPriority(),
                    usernameEditText.getText().toString(),
                    passwordEditText.getText().toString()));

            return true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow inflation and come before any use of the view fields below. The
        // EventBus registration here pairs with the unregister in onDestroyView.
        View view = inflater.inflate(R.layout.login_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's Go action submits and is consumed; returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    valid();
                    return true;
                }
                return false;
            }
        });

        //Set languages
        if (AppRecord.get(AppRecord.LANGUAGE, "ar").
                equals("ar")) {
            // With no stored language the default is "ar", so the switch starts checked; checked
            // means Arabic.
            switchLanguage.setChecked(true);
        } else {
            switchLanguage.setChecked(false);
        }

        // The listener is attached only after the initial setChecked, so setting the starting
        // state does not trigger a restart. A toggle stores "ar" or "en", starts a new
        // ApplicationActivity and finishes this one, so the whole UI is rebuilt in the new
        // language.
        switchLanguage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    AppRecord.put(AppRecord.LANGUAGE, "ar");
                } else {
                    AppRecord.put(AppRecord.LANGUAGE, "en");
                }
                startActivity(new Intent(getActivity(), ApplicationActivity.class));
                getActivity().finish();
            }
        });

        // Texts and hints are set in code for each language rather than taken from resources.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onEnglish() {
                languageTextView.setText("English");
                usernameEditText.setHint("Email or Phone Number");
                passwordEditText.setHint("Password");
                loginTextView.setText("Login");
                createAccountTextView.setText("Create New Account");
            }

            @Override
            public void onKurdish() {

            }

            @Override
            public void onArabic() {
                languageTextView.setText("عربي");
                usernameEditText.setHint("الايميل أو رقم الموبايل");
                passwordEditText.setHint("كلمة السر");
                loginTextView.setText("تسجيل الدخول");
                createAccountTextView.setText("انشاء حساب جديد");
            }
        });


        // Device.getProgressDialog supplies the dialog that valid() shows; it must exist before
        // the user can press login.
        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });


        // The cast requires the hosting activity to be an ApplicationActivity. The action runs in
        // the ripple's completion callback.
        createAccountRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                ((ApplicationActivity) getActivity()).openCreateAccountFragment();
            }
        });

        // The login button submits through the same valid() path as the keyboard Go action.
        loginRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                valid();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * After this, the fragment receives no more responses, and the bound view fields stay null
     * until onCreateView binds them again. unbinder.unbind() throws if it runs a second time.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }


}
