/*
 * Shows the online gallery menu and, when a network connection is detected, refreshes the locally
 * stored list of image file names from a server in the background. The `getfilename` task
 * downloads a JSON array, empties the `DbHelper` table and inserts each element's `name` value,
 * with a progress dialog shown until the task ends. Without a connection, a non-cancelable dialog
 * offers only Close, which finishes the activity. Each category button opens `online_page` with a
 * `style` extra, and `online_page` reads its file names from that same `DbHelper` table.
 */
package com.lantelin.rangoli;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class online_gallery extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_gallery);
        // Check if Internet present
        if (new ConnectionDetector(this).isConnectingToInternet()) {
            Bundle params = new Bundle();
            params.putString("Page", "Home Online");
            // The task is started with no arguments; `doInBackground` takes its URL from a system
            // property instead.
            new getfilename().execute();
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            // Setting Dialog Title
            alertDialog.setTitle("Connection Error");
            // Setting Dialog Message
            alertDialog.setMessage("Sorry No Internet Connection.\n Please Try Again .....").setCancelable(false).setPositiveButton("Close",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    finish();
                }
            });
            AlertDialog alert = alertDialog.create();


            alert.show();
        }
    }

    /**
     * Each category handler below follows the same pattern; `online_page` maps the `style` string
     * to a one-letter category, and an unrecognised string leaves its pager without an adapter.
     */
    public void Border(View view){
        Intent intent = new Intent(this, online_page.class);
        intent.putExtra("style","border");

        Bundle params = new Bundle();
        params.putString("Page", "Border Online");
        startActivity(intent);

    }

    public void Festival(View view){
        Intent intent = new Intent(this, online_page.class);
        intent.putExtra("style","festival");

        Bundle params = new Bundle();
        params.putString("Page", "Festival Online");
        startActivity(intent);
    }

    public void Kundan(View view){
        Intent intent = new Intent(this, online_page.class);
        intent.putExtra("style","kundan");

        Bundle params = new Bundle();
        params.putString("Page", "Kundan Online");
        startActivity(intent);
    }

    public void Peacock(View view){
        Intent intent = new Intent(this, online_page.class);
        intent.putExtra("style","peacock");

        Bundle params = new Bundle();
        params.putString("Page", "Peacock Online");
        startActivity(intent);
    }

    public void Poster(View view){
        Intent intent = new Intent(this, online_page.class);
        intent.putExtra("style","poster");

        Bundle params = new Bundle();
        params.putString("Page", "poster Online");
        startActivity(intent);
    }

    public void threed(View view){
        Intent intent = new Intent(this, online_page.class);
        intent.putExtra("style","threed");

        Bundle params = new Bundle();
        params.putString("Page", "3D Online");
        startActivity(intent);
    }

    public void flower(View view){
        Intent intent = new Intent(this, online_page.class);
        intent.putExtra("style","flower");

        Bundle params = new Bundle();
        params.putString("Page", "Flower Online");
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, HomePage.class);
        startActivity(intent);
        finish();
    }

    /**
     * The result type is `JSONObject`, but `doInBackground` returns null on every path, so
     * `onPostExecute` only closes the dialog.
     */
    class getfilename extends AsyncTask<String,Void,JSONObject>{
        private ProgressDialog mProgressDialog;
        public getfilename() {
            // The dialog is built here, bound to the activity, so that `onPreExecute` can show it
            // and `onPostExecute` can dismiss it.
            mProgressDialog = new ProgressDialog(online_gallery.this);

        }
        private DbHelper mydb ;

        @Override
        protected JSONObject doInBackground(String... params) {

            // The progress values 10, 20, 50, 70 and 100 mark the stages: client created, request
            // sent, body parsed and rows written.
            mProgressDialog.setProgress(10);
            OkHttpClient client = new OkHttpClient();
            mProgressDialog.setProgress(20);
            Request request = new Request.Builder()
                    .addHeader("Content-Type","text/json;Charset=UTF-8;pageEncoding=ISO-8859-1")
                    .url(System.getProperty("rangoli.list.url", "https://app-server.example/rangoli.php"))
                    .build();
            Response response = null;
            try {
                response = client.newCall(request).execute();
                mProgressDialog.setProgress(50);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // If the request threw an `IOException`, `response` is still null, so nothing is
            // parsed and the stored list stays as it was.
            if (response == null) {
                return null;
            }

            try {

                    mProgressDialog.setProgress(70);

                    // The body must be a JSON array whose elements are objects; a body that does
                    // not parse throws `JSONException` here, before the table is touched.
                    JSONArray fileobj = new JSONArray(response.body().string());

                    // Replace the stored file list with the one from the server
                    mydb = new DbHelper(online_gallery.this);
                    // The table is emptied only after the body has parsed, so the inserts below
                    // replace the old list rather than add to it.
                    mydb.truncate();

                    for (int i = 0; i < fileobj.length(); i++) {
                        // `optString` returns an empty string when `name` is absent, so such an
                        // element is still inserted as an empty file name.
                        String filename = fileobj.getJSONObject(i).optString("name");

                        mydb.insertfile(filename);
                    }

                    mydb.close();

                    mProgressDialog.setProgress(100);


            }catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This sets up a determinate horizontal bar that runs from 0 to 100 and is advanced by
            // the `setProgress` calls in `doInBackground`.
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setTitle("Loading...Please Wait");
            mProgressDialog.show();
        }
        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);

            mProgressDialog.setProgress(100);
            // This runs after every outcome, including a failed request, so the dialog never stays
            // open.
            mProgressDialog.dismiss();
        }
    }


}
