package cn.hugo.android.scanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torlelia.gclottery.util.PrefsUtil;

/**
 * Stand-in for the QR scanner's CaptureActivity. The camera is not rebuilt: the code is typed into
 * a text field instead of being decoded, saved as "scanCode" on confirm, and the screen closes.
 */
public class CaptureActivity extends Activity {
    private EditText codeInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("扫码");
        codeInput = new EditText(this);
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeInput.getText().toString().trim();
                if (code.length() == 0) {
                    Toast.makeText(CaptureActivity.this, "请输入二维码内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                PrefsUtil.putConfigString(CaptureActivity.this, "scanCode", code);
                finish();
            }
        });
        layout.addView(title);
        layout.addView(codeInput);
        layout.addView(confirm);
        setContentView(layout);
    }
}
