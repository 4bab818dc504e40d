/*
 * A menu screen that inflates activity_main2 and wires three buttons, each starting one screen:
 * claim, promotional code or referrals. This activity stays on the back stack beneath whichever
 * screen it opens.
 */
package eldefen.cryptofast.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.eldefen.cryptofast.R;

/** The menu behind the home screen's total: claim, promotional code, referrals. */
public class Main2Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // Each lambda uses this activity as the Intent's context.
        findViewById(R.id.bMenuClaim).setOnClickListener(v -> startActivity(new Intent(this, ClaimActivity.class)));
        findViewById(R.id.bMenuCode).setOnClickListener(v -> startActivity(new Intent(this, PromotionalCodeActivity.class)));
        findViewById(R.id.bMenuReferal).setOnClickListener(v -> startActivity(new Intent(this, ReferalActivity.class)));
    }
}
