package com.dradatro.zj.itower;

import com.dradatro.framework.base.GlobalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * The start driver (not a test): mvn -q test -Dtest=AppStart -Dsteps=FILE
 * Starts the stand-in server and the app's launcher activity, then plays the steps file, one step
 * a line: type ID TEXT | click ID-or-TEXT | item ID POSITION | photo FILE | back | wait | show | push BILLID,TIME | start ACTIVITY [KEY=VALUE...]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() throws Exception {
        // -Dstart=ACTIVITY starts another activity (e.g. com.dradatro.framework.Login); -Dsys_grid=true turns the grid switch on
        String start = System.getProperty("start");
        AppHost host = start == null ? AppHost.launch() : AppHost.launch(start);
        if (Boolean.getBoolean("sys_grid")) {
            GlobalInfo.setBooleanSharedPre("sys_grid", true);
        }
        host.waitIdle();
        System.out.print(host.takeOutput());
        String steps = System.getProperty("steps");
        if (steps == null) {
            System.out.print(host.show());
            return;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(steps), "UTF-8"));
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] part = line.split("\\s+", 3);
            if ("type".equals(part[0])) {
                host.type(part[1], part.length > 2 ? part[2] : "");
            } else if ("click".equals(part[0])) {
                host.click(line.substring(6).trim());
            } else if ("item".equals(part[0])) {
                host.item(part[1], Integer.parseInt(part[2]));
            } else if ("start".equals(part[0])) {
                String[] words = line.substring(6).trim().split("\\s+");
                Intent intent = new Intent().setClassName(host.current(), words[0]);
                for (int i = 1; i < words.length; i++) {
                    intent.putExtra(words[i].substring(0, words[i].indexOf('=')), words[i].substring(words[i].indexOf('=') + 1));
                }
                host.current().startActivity(intent);
                host.pump();
            } else if ("photo".equals(part[0])) {
                host.photo(part[1]);
            } else if ("back".equals(part[0])) {
                host.back();
            } else if ("push".equals(part[0])) {
                host.push(line.substring(5).trim());
            } else if ("wait".equals(part[0])) {
                host.waitIdle();
            } else if ("show".equals(part[0])) {
                System.out.print(host.show());
            } else {
                System.out.println("未知的步骤: " + line);
            }
            System.out.print(host.takeOutput());
        }
        reader.close();
    }
}
