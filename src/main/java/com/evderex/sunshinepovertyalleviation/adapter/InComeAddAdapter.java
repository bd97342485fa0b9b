/*
 * Binds a list of XmInfoVo records to editable form rows, writing each edit straight back into the
 * record at that row. getView fills every row's fields from its record and registers TextWatchers
 * through getValue that copy trimmed text into the record's setters. Two amount fields are also
 * checked for stray dots. The two date fields open a picker dialog through mSearchDialog, and a
 * delete icon removes the record and signals AddFloridablancaInfoActivity's handler. The records
 * live in a static list that the constructor replaces, so the adapter built last decides which
 * list all rows and outside readers use.
 */
package com.evderex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evderex.sunshinepovertyalleviation.R;
import com.evderex.sunshinepovertyalleviation.bean.XmInfoVo;
import com.evderex.sunshinepovertyalleviation.ui.activity.AddFloridablancaInfoActivity;
import com.evderex.sunshinepovertyalleviation.ui.view.SearchSelectDialog4;
import com.evderex.sunshinepovertyalleviation.util.getValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class InComeAddAdapter extends BaseAdapter{


    /**
     * Holds the most recently opened date dialog. Each mSearchDialog call replaces it, and the
     * dialog callbacks dismiss whichever dialog this field points to at that moment.
     */
    private SearchSelectDialog4 mDialog;
    private LayoutInflater mInflater;
    /**
     * Static, so each constructor call replaces the list for every instance and for any class
     * reading InComeAddAdapter.mlist. Row edits and deletions all act on this one list object.
     */
    public static ArrayList<XmInfoVo> mlist;
    private Context mContext;
    /**
     * Scratch copies of the latest trimmed text of each field. They are shared by every row, so
     * each holds whatever the watcher that fired last wrote; the values that persist are the ones
     * stored in the records.
     */
    private  String xmmc = "";
    private  String xmdd = "";
    private  String xmsszt = "";
    private  String xmzynr = "";
    private  String xmkssj ="";
    private  String xmjssj = "";
    private  String xmjz = "";
    private  String mqsy = "";
    private String yqnsy = "";
    private  String syfp = "";
    private  String jxpg = "";
    private String bz = "";
    private String lspj = "";

    public InComeAddAdapter(Context mContext, ArrayList<XmInfoVo> mlist1) {
        this.mContext = mContext;
        mlist = mlist1;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Read from the static list on every call, so a deletion changes the count the next time
        // the list view asks.
        return mlist.size();
    }

    @Override
    public Object getItem(int i) {
        return mlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it shifts when an earlier record is removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled view skips inflation and keeps its old text and listeners until they are
            // replaced below. Inflating with a null parent means the list is not used as the
            // parent when the row is built.
            view = mInflater.inflate(R.layout.list_srly_item1, null);
        }
        final EditText tv_bz = (EditText) view.findViewById(R.id.tv_bz);
        final TextView tv_xmmc = (TextView) view.findViewById(R.id.tv_xmmc);
        final EditText tv_xmdd = (EditText) view.findViewById(R.id.tv_xmdd);
        final EditText tv_sszt = (EditText) view.findViewById(R.id.tv_sszt);
        final EditText tv_zynr = (EditText) view.findViewById(R.id.tv_zynr);
        final TextView tv_qsj = (TextView) view.findViewById(R.id.tv_qsj);
        final TextView tv_zsj = (TextView) view.findViewById(R.id.tv_zsj);
        final EditText tv_xmjz = (EditText) view.findViewById(R.id.tv_xmjz);
        final EditText tv_mqsy = (EditText) view.findViewById(R.id.tv_mqsy);
        final EditText tv_yjnsy = (EditText) view.findViewById(R.id.tv_yjnsy);
        final EditText tv_syfp = (EditText) view.findViewById(R.id.tv_syfp);
        final EditText tv_jxpg = (EditText) view.findViewById(R.id.tv_jxpg);
        final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        final ImageView iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
        final EditText et_kjpj = (EditText) view.findViewById(R.id.et_kjpj);
        // setText notifies any TextWatcher still attached to a field, so each watched field is
        // passed to getValue.unwatch before it is refilled from a record that may differ from the
        // one the view last showed. The two date TextViews are left out because they get click
        // listeners instead of watchers.
        for (TextView watched : new TextView[]{et_kjpj, tv_xmmc, tv_xmdd, tv_sszt, tv_zynr, tv_xmjz, tv_mqsy, tv_yjnsy, tv_syfp, tv_jxpg, tv_bz}) {
            getValue.unwatch(watched);
        }

        // Every listener below uses this captured index, which stays fixed until getView runs
        // again for this view. After a deletion shifts the list, a listener not yet rebound still
        // points at its old index.
        final int position = i;
        tv_bz.setText(mlist.get(i).getBz());
        tv_jxpg.setText(mlist.get(i).getJxpg());
        tv_mqsy.setText(mlist.get(i).getMqsy());
        tv_qsj.setText(mlist.get(i).getXmkssj());
        tv_sszt.setText(mlist.get(i).getXmsszt());
        tv_syfp.setText(mlist.get(i).getSyfp());
        tv_xmdd.setText(mlist.get(i).getXmdd());
        tv_xmjz.setText(mlist.get(i).getXmjz());
        tv_xmmc.setText(mlist.get(i).getXmmc());
        tv_yjnsy.setText(mlist.get(i).getYqnsy());
        tv_zsj.setText(mlist.get(i).getXmjssj());
        tv_zynr.setText(mlist.get(i).getXmzynr());
        et_kjpj.setText(mlist.get(i).getLspj());
        // Rows are numbered from 1, so index 0 shows the prefix followed by 1. The number is
        // recomputed on each getView, so the remaining rows renumber when they are redrawn after a
        // delete.
        tv_title.setText("收入来源" + (i + 1));

        // Dates are not typed; a tap opens the dialog, where code 0 routes the chosen value to the
        // start date and 1 to the end date.
        tv_qsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchDialog(tv_qsj, position, 0);
            }
        });
        tv_zsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchDialog(tv_zsj, position, 1);
            }
        });


        getValue.watch(et_kjpj, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each watcher follows the same pattern: it takes the trimmed text, compares it
                // with the record's value, and calls the setter only when they differ. Refilling a
                // field with its own record's value therefore writes nothing back.
                lspj = et_kjpj.getText().toString().trim();
                if (!lspj.equals(mlist.get(position).getLspj())) {
                    mlist.remove(mlist.get(position).getLspj());
                    mlist.get(position).setLspj(lspj);
                }
            }
        });

        getValue.watch(tv_xmmc, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                xmmc = tv_xmmc.getText().toString().trim();
                if (!xmmc.equals(mlist.get(position).getXmmc())) {
                    mlist.remove(mlist.get(position).getXmmc());
                    mlist.get(position).setXmmc(xmmc);
                }
            }
        });

        getValue.watch(tv_xmdd, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                xmdd = tv_xmdd.getText().toString().trim();
                if (!xmdd.equals(mlist.get(position).getXmdd())) {
                    mlist.remove(mlist.get(position).getXmdd());
                    mlist.get(position).setXmdd(xmdd);
                }
            }
        });

        getValue.watch(tv_sszt, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                xmsszt = tv_sszt.getText().toString().trim();
                if (!xmsszt.equals(mlist.get(position).getXmsszt())) {
                    mlist.remove(mlist.get(position).getXmsszt());
                    mlist.get(position).setXmsszt(xmsszt);
                }
            }
        });

        getValue.watch(tv_zynr, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                xmzynr = tv_zynr.getText().toString().trim();
                if (!xmzynr.equals(mlist.get(position).getXmzynr())) {
                    mlist.remove(mlist.get(position).getXmzynr());
                    mlist.get(position).setXmzynr(xmzynr);
                }

            }
        });

        getValue.watch(tv_xmjz, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                xmjz = tv_xmjz.getText().toString().trim();
                if (!xmjz.equals(mlist.get(position).getXmjz())) {
                    mlist.remove(mlist.get(position).getXmjz());
                    mlist.get(position).setXmjz(xmjz);
                }
            }
        });

        getValue.watch(tv_mqsy, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Reject a leading dot or a second dot in the amount
                if (tv_mqsy.getText().toString().length() > 0 && !tv_mqsy.getText().toString().substring(0, 1).equals(".")) {
                    if (tv_mqsy.getText().toString().trim() != null && !tv_mqsy.getText().toString().trim().equals("")) {
                        // Only text that contains a dot reaches the second-dot search. For "12.5."
                        // the first dot is at index 2 and the search from index 3 finds another at
                        // 4, so the input is rejected. For "12.5" the search finds nothing and the
                        // text passes unchanged.
                        if (tv_mqsy.getText().toString().indexOf(".") >= 0) {
                            if (tv_mqsy.getText().toString().indexOf(".", tv_mqsy.getText().toString().indexOf(".") + 1) > 0) {
                                Toast.makeText(mContext, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                                // The replacement text comes from getValue.withoutTypedDot. The
                                // cursor is then moved to the end because setText would otherwise
                                // leave the selection at the start of the field.
                                String substring = getValue.withoutTypedDot(tv_mqsy);
                                tv_mqsy.setText(substring);
                                tv_mqsy.setSelection(tv_mqsy.getText().toString().length());
                            }
                        }
                    }
                } else {
                    // This branch handles empty text and text starting with a dot. Empty text is
                    // left alone with no toast, while ".5" or "." shows the toast and clears the
                    // field.
                    if (!tv_mqsy.getText().toString().equals("")) {
                        Toast.makeText(mContext, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        tv_mqsy.setText("");
                    }
                }

                // Read after the checks, so the record receives the text as it stands after any
                // correction or clearing above.
                mqsy = tv_mqsy.getText().toString().trim();
                if (!mqsy.equals(mlist.get(position).getMqsy())) {
                    mlist.remove(mlist.get(position).getMqsy());
                    mlist.get(position).setMqsy(mqsy);
                }
            }
        });
        getValue.watch(tv_yjnsy, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Reject a leading dot or a second dot in the amount
                if (tv_yjnsy.getText().toString().length() > 0 && !tv_yjnsy.getText().toString().substring(0, 1).equals(".")) {
                    if (tv_yjnsy.getText().toString().trim() != null && !tv_yjnsy.getText().toString().trim().equals("")) {
                        // Uses the same dot checks as the tv_mqsy watcher: "3..", for example, has
                        // its first dot at index 1 and a second at index 2, so it is rejected.
                        // Text starting with a dot is cleared by the else branch.
                        if (tv_yjnsy.getText().toString().indexOf(".") >= 0) {
                            if (tv_yjnsy.getText().toString().indexOf(".", tv_yjnsy.getText().toString().indexOf(".") + 1) > 0) {
                                Toast.makeText(mContext, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                                String substring = getValue.withoutTypedDot(tv_yjnsy);
                                tv_yjnsy.setText(substring);
                                tv_yjnsy.setSelection(tv_yjnsy.getText().toString().length());
                            }
                        }
                    }
                } else {
                    if (!tv_yjnsy.getText().toString().equals("")) {
                        Toast.makeText(mContext, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        tv_yjnsy.setText("");
                    }
                }

                // As with tv_mqsy, the value is taken after validation, so a cleared field stores
                // an empty string in the record.
                yqnsy = tv_yjnsy.getText().toString().trim();
                if (!yqnsy.equals(mlist.get(position).getYqnsy())) {
                    mlist.remove(mlist.get(position).getYqnsy());
                    mlist.get(position).setYqnsy(yqnsy);
                }
            }
        });
        getValue.watch(tv_syfp, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // This field and tv_jxpg have no format check, so any text is stored, trimmed.
                syfp = tv_syfp.getText().toString().trim();
                if (!syfp.equals(mlist.get(position).getSyfp())) {
                    mlist.remove(mlist.get(position).getSyfp());
                    mlist.get(position).setSyfp(syfp);
                }
            }
        });

        getValue.watch(tv_jxpg, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                jxpg = tv_jxpg.getText().toString().trim();
                if (!jxpg.equals(mlist.get(position).getJxpg())) {
                    mlist.remove(mlist.get(position).getJxpg());
                    mlist.get(position).setJxpg(jxpg);
                }
            }
        });


        getValue.watch(tv_bz, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {


                // Trimming means leading and trailing spaces never reach the record. A field
                // holding only spaces stores "".
                bz = tv_bz.getText().toString().trim();
                if (!bz.equals(mlist.get(position).getBz())) {
                    mlist.remove(mlist.get(position).getBz());
                    mlist.get(position).setBz(bz);
                }
            }
        });

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing by index shifts every later record down by one. The adapter never calls
                // notifyDataSetChanged itself; message 2 to AddFloridablancaInfoActivity.mhandler
                // is the only signal sent after the removal.
                mlist.remove(position);
                AddFloridablancaInfoActivity.mhandler.sendEmptyMessage(2);
            }
        });

        return view;
    }

    /**
     * Opens a new date dialog for one row's start date (code 0) or end date (any other code).
     * dosn2 just closes the dialog; dosn1 receives the chosen string and accepts it only if
     * SimpleDateFormat parses it as yyyy-MM-dd.
     */
    private void mSearchDialog(final TextView tv, final int position, final int code) {
        mDialog = new SearchSelectDialog4(mContext);
        mDialog.show();
        mDialog.setOnClickListener(new SearchSelectDialog4.SetonClickListenerInterface() {
            @Override
            public void dosn2() {
                mDialog.dismiss();
            }

            @Override
            public void dosn1(String stringExtra) {
                // A new formatter is created for each pick. SimpleDateFormat is lenient by
                // default, so a string such as "2021-02-30" still parses, rolling over into March,
                // and is accepted.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;
                try {
                    // Parsing runs before dismiss and setText, so if it throws, the dialog stays
                    // open and neither the view nor the record changes.
                    date = sdf.parse(stringExtra);
                    mDialog.dismiss();
                    // The raw chosen string, not the parsed date, is what is shown and stored, so
                    // "2021-03-05" is saved exactly as received.
                    tv.setText(stringExtra);
                    // Any code other than 0 is treated as the end date.
                    if (code == 0) {
                        mlist.remove(mlist.get(position).getXmkssj());
                        mlist.get(position).setXmkssj(stringExtra);
                    } else {
                        mlist.remove(mlist.get(position).getXmjssj());
                        mlist.get(position).setXmjssj(stringExtra);
                    }
                    // date is non-null here because parse returned without throwing. The line only
                    // logs the date and has no effect on what is stored.
                    Log.i("zxddata", date.toString());
                } catch (ParseException e) {
                    // A parse failure is only printed to the stack trace; the user sees no message
                    // and the dialog stays open.
                    e.printStackTrace();
                }
            }
        });
    }
}
