/*
 * Collects feedback text and an optional contact line, and submits them through SuggestionService
 * when the toolbar button is pressed. Results come back only through the handler:
 * SuggestionService posts COMMIT_SUCCESS or COMMIT_FAIL, and the other codes cover error messages
 * and the logout flow. onCreate sets up the toolbar and the submit button. Then initView finds the
 * inputs before initDate attaches the click logic that reads them.
 */
package com.ixderio.haifu.haifu.application.menumy.suggestion;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.ConstraintUtils;
import com.ixderio.haifu.haifu.base.component.utils.LogoutUtils;
import com.ixderio.haifu.haifu.base.ui.activity.BasicActivity;

public class SuggestionActivity extends BasicActivity {

    private Toolbar toolsBar;
    private EditText suggestionMessage,suggestionContacts;
    private Button printBtn;
    /**
     * These values must equal the constants of the same names in SuggestionService, which posts
     * them to this handler.
     */
    private static final int COMMIT_SUCCESS=100;
    private static final int COMMIT_FAIL=102;
    private TextView title;

    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Success shows a notice and closes the screen; a failed request only shows a
                // check-network notice and leaves the text in place for another try.
                case COMMIT_SUCCESS:
                    ConstraintUtils.showMessageCenter(SuggestionActivity.this, "提交成功");
                    finish();
                    break;

                case COMMIT_FAIL:
                    ConstraintUtils.showMessageCenter(SuggestionActivity.this, "请检查是否联网");
                    break;

                case 1000:
                    String message = (String) msg.obj;
                    ConstraintUtils.showMessageCenter(SuggestionActivity.this, message);
                    break;

                case 1002:
                    ConstraintUtils.showMessageCenter(SuggestionActivity.this, "操作失败");
                    break;

                case 1003:
                    ConstraintUtils.showMessageCenter(SuggestionActivity.this, (String) msg.obj);
                    break;

                // Code 1111 starts a logout with this same handler, so any message that flow posts
                // back lands in this switch.
                case 1111:
                    LogoutUtils.logout(SuggestionActivity.this,handler);
                    break;

                case 1001:
                    LogoutUtils.logoutClearContent(SuggestionActivity.this);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);
        toolsBar = (Toolbar) this.findViewById(R.id.toolbar_back_w);

        title = (TextView) this.findViewById(R.id.toolbar_title);
        title.setText("意见反馈");

        // The toolbar's function button is made visible and labelled as the submit button.
        printBtn= (Button) this.findViewById(R.id.btn_funcotion);
        printBtn.setVisibility(View.VISIBLE);
        printBtn.setText("提交");

        if(toolsBar !=null){
            setSupportActionBar(toolsBar);
            toolsBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SuggestionActivity.this.finish();
                }
            });
        }
        initView();
        initDate();
    }

    private void initDate() {

        printBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = suggestionMessage.getText().toString();
                // The contact field is sent to the server as title and may be empty; this local
                // title hides the field of the same name.
                String title = suggestionContacts.getText().toString();
                // Only the message text is required: an empty one, such as "", gives a notice and
                // no request is made.
                if(TextUtils.isEmpty(content)){
                    ConstraintUtils.showMessageCenter(SuggestionActivity.this, "留言内容不能为空");
                } else {
                    // A new service object is built on each click, so every press sends its own
                    // request.
                    new SuggestionService(SuggestionActivity.this,content,title,handler).commitSuggestion();
                }
            }
        });
    }

    private void initView() {
        suggestionMessage = (EditText) this.findViewById(R.id.et_suggestion_message);
        suggestionContacts = (EditText) this.findViewById(R.id.et_suggestion_contacts);
    }
}
