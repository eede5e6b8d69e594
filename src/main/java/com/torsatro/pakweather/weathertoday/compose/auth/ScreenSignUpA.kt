/*
 * Draws a sign-up form on a light-grey background, with a logo pinned to the top and everything
 * else stacked upward from the bottom edge. Each input's bottom is linked to the top of the
 * element below it, so the whole column hangs from the Login button, the only element tied to the
 * parent's bottom. Moving a field means relinking both of its neighbours. Login is the only
 * control given a click action.
 */
package com.torsatro.pakweather.weathertoday.compose.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.Screen
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.ui.theme.darkText2
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonTextOnly
import com.torsatro.pakweather.weathertoday.compose.widgets.FloatingTextInput

@Composable
fun ScreenSignUpA(controller: NavController? = null){
    ConstraintLayout (Modifier.fillMaxSize().background(Color.LightGray)){
        // Each destructured reference places an element only once it is passed to constrainAs.
        val (appLogo, etName, etEmail, etPhoneNumber, etPassword, etCPassword, btnSignUnContinue, btnLogin, dividerBelowAppLogo, tvDontHaveAccount) = createRefs()

        Image(
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp)
                .constrainAs(appLogo) {
                    // The logo has only a top link, and padding is applied after constrainAs, so
                    // the 32dp top gap sits inside the 220dp height.
                    top.linkTo(parent.top)
                }
                .padding(top = 32.dp),
            painter = painterResource(R.drawable.ic_torsatro_logo),
            contentDescription = ""
        )

        FloatingTextInput(
            modifier = Modifier
                .constrainAs(etName){
                    // This field has no top link. Its height on screen comes only from the chain
                    // of bottom-to-top links beneath it, which puts it directly above the phone
                    // field.
                    bottom.linkTo(etPhoneNumber.top)
                }.fillMaxWidth().padding(16.dp),
            label = stringResource(id = R.string.name)
        )


        FloatingTextInput(
            modifier = Modifier
                .constrainAs(etPhoneNumber){
                    // Phone gets horizontal padding only, so the vertical gaps around it come from
                    // the 16dp padding of the name and email fields.
                    bottom.linkTo(etEmail.top)
                }.fillMaxWidth().padding(horizontal = 16.dp),
            label = stringResource(id = R.string.phone_number)
        )

        FloatingTextInput(
            modifier = Modifier
                .constrainAs(etEmail){
                    bottom.linkTo(etPassword.top)
                }.fillMaxWidth().padding(16.dp),
            label = stringResource(id = R.string.email)
        )

        FloatingTextInput(
            modifier = Modifier
                .constrainAs(etPassword){
                    bottom.linkTo(etCPassword.top)
                }.fillMaxWidth().padding(start = 16.dp, end = 16.dp),
            label = stringResource(id = R.string.password)
        )


        FloatingTextInput(
            modifier = Modifier
                .constrainAs(etCPassword){
                    bottom.linkTo(btnSignUnContinue.top)
                }.fillMaxWidth().padding(16.dp),
            label = stringResource(id = R.string.confirm_password)
        )

        ButtonPrimary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .constrainAs(btnSignUnContinue){
                    // Linking the button's bottom to Login's top closes the upward stack.
                    bottom.linkTo(btnLogin.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            text = stringResource(id = R.string.continue2),
        )

        Text(
            modifier = Modifier
                .constrainAs(tvDontHaveAccount){
                    // Linking both top and bottom to the Login button centres this text vertically
                    // on it.
                    bottom.linkTo(btnLogin.bottom)
                    top.linkTo(btnLogin.top)
                    start.linkTo(parent.start)
                }
                .padding(16.dp),
            text = stringResource(id = R.string.already_have_an_account),
            color = darkText2,
            style = typographyM3.labelMedium
        )

        ButtonTextOnly(modifier = Modifier
            .constrainAs(btnLogin){
                end.linkTo(parent.end)
                // This is the only bottom link to the parent, and it anchors the whole stack.
                bottom.linkTo(parent.bottom)
            }
            .padding(16.dp),
            onClick = {controller?.navigate(Screen.ScreenLogin.route)},
            text = stringResource(id = R.string.login)
        )

        // The packed chain puts the text and button side by side and centres the pair horizontally
        // between the parent edges.
        createHorizontalChain(tvDontHaveAccount, btnLogin, chainStyle = ChainStyle.Packed)
    }
}
