/*
 * Shows and switches the device's USB mode by reading and writing the system property
 * persist.usb.mode through the getprop and setprop command-line tools. On create it reads the
 * property once, maps "1" to host and "0" to peripheral (anything else to unknown) and shows the
 * result. Two buttons write "1" or "0" and update the label only when setprop exits with status 0.
 * The label is set from the written value, not reread. A third button closes the activity. Each
 * property call blocks the UI thread until its child process ends.
 */
package com.github.alvidex;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class ADBActivity extends AppCompatActivity {

    private TextView currentModeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adb);

        // 初始化控件
        currentModeText = findViewById(R.id.currentModeText);
        Button buttonHostMode = findViewById(R.id.buttonHostMode);
        Button buttonPeripheralMode = findViewById(R.id.buttonPeripheralMode);
        Button backButton = findViewById(R.id.backButton);

        // 显示当前 USB 模式
        String currentMode = getPropValue("persist.usb.mode");
        // getPropValue returns "Unknown" instead of null, so formatUsbMode's switch never sees
        // null; "Unknown" falls to the default case and shows "unknown".
        currentModeText.setText("Current USB Mode: " + formatUsbMode(currentMode));

        // 设置按钮点击事件
        buttonHostMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换到 Host 模式
                if (setPropValue("persist.usb.mode", "1")) {
                    Toast.makeText(ADBActivity.this, "Switched to Host Mode", Toast.LENGTH_SHORT).show();
                    currentModeText.setText("Current USB Mode: host");
                } else {
                    Toast.makeText(ADBActivity.this, "Failed to switch to Host Mode", Toast.LENGTH_SHORT).show();
                }
            }
        });

        buttonPeripheralMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换到 Peripheral 模式
                if (setPropValue("persist.usb.mode", "0")) {
                    Toast.makeText(ADBActivity.this, "Switched to Peripheral Mode", Toast.LENGTH_SHORT).show();
                    currentModeText.setText("Current USB Mode: peripheral");
                } else {
                    Toast.makeText(ADBActivity.this, "Failed to switch to Peripheral Mode", Toast.LENGTH_SHORT).show();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 关闭当前页面
                finish();
            }
        });
    }

    // 获取系统属性值
    private String getPropValue(String propName) {
        // This default stays if exec or reading throws before value is assigned.
        String value = "Unknown";
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"/system/bin/getprop", propName});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Only the first output line is used; getprop prints the value on one line, or an
            // empty line when the property is unset.
            value = reader.readLine();
            reader.close();
            process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: unset property gives "" from readLine, which becomes "Unknown"; a null from an
        // empty stream does too.
        return value == null || value.isEmpty() ? "Unknown" : value;
    }

    // 设置系统属性值
    private boolean setPropValue(String propName, String value) {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"/system/bin/setprop", propName, value});
            // waitFor must come before exitValue, which throws IllegalThreadStateException on a
            // running process; that exception would be caught below and reported as failure.
            process.waitFor();
            process.destroy();  // the child has exited: this only closes its pipes
            return process.exitValue() == 0;  // 返回 0 表示成功
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // 格式化 USB 模式显示
    private String formatUsbMode(String mode) {
        // A null argument would throw NullPointerException here, so callers must pass
        // getPropValue's non-null result.
        switch (mode) {
            case "1":
                return "host";
            case "0":
                return "peripheral";
            default:
                return "unknown";
        }
    }
}
