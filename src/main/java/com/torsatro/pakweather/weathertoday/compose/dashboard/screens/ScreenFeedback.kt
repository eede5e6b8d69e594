/*
 * Builds a feedback form with a three-face rating, a multi-select list of improvement areas and a
 * free-text box, and sends them to the repository when the submit button is pressed. The chosen
 * face and the comment text are kept with rememberSaveable, so they are restored after activity
 * recreation. The option list is kept with plain remember, so after recreation it is rebuilt from
 * resources with every tick cleared. The toolbar back icon and a successful submit both call the
 * same onToolbarIconClick callback. The preview renders the screen with the default no-op
 * callback.
 */
package com.torsatro.pakweather.weathertoday.compose.dashboard.screens

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torsatro.pakweather.weathertoday.R
import com.torsatro.pakweather.weathertoday.compose.GraphNavDrawer
import com.torsatro.pakweather.weathertoday.compose.auth.ui.theme.typographyM3
import com.torsatro.pakweather.weathertoday.compose.components.Heading2
import com.torsatro.pakweather.weathertoday.compose.components.SelectionList
import com.torsatro.pakweather.weathertoday.compose.models.FeedbackOptions
import com.torsatro.pakweather.weathertoday.compose.models.SelectableItem
import com.torsatro.pakweather.weathertoday.compose.ui.theme.darkText2
import com.torsatro.pakweather.weathertoday.compose.ui.theme.lightGray
import com.torsatro.pakweather.weathertoday.compose.widgets.ButtonPrimary
import com.torsatro.pakweather.weathertoday.compose.widgets.FeedbackIconButton
import com.torsatro.pakweather.weathertoday.compose.widgets.Toolbar
import com.torsatro.pakweather.weathertoday.network.BaseRepository
import com.torsatro.pakweather.weathertoday.network.Repository
import com.torsatro.pakweather.weathertoday.network.requests.FeedbackRequest
import com.torsatro.pakweather.weathertoday.utills.CacheManager

/**
 * The caller supplies onToolbarIconClick to leave the screen. It runs on a back tap and again
 * after the server reports success. The default empty lambda lets the preview build the screen
 * without navigation.
 */
@GraphNavDrawer
@Composable
fun ScreenFeedback(
    onToolbarIconClick: () -> Unit = {}
) {
    // Defaults to HAPPY, so one face is always selected even if the user never taps one. Its enum
    // name is what the request sends as status.
    var experience by rememberSaveable {
        mutableStateOf(FeedbackOptions.HAPPY)
    }

    // Starts empty, and an untouched box is still sent as an empty message.
    var comments by rememberSaveable {
        mutableStateOf("")
    }
    // Held as a snapshot state list so that replacing an element recomposes SelectionList.
    val selectionItems = remember {
        mutableStateListOf<SelectableItem>()
    }

    val context = LocalContext.current

    // takeIf lets the fill run only while the list is empty. Because of that, later recompositions
    // do not append the five labels again. The first composition adds five unticked items in this
    // order.
    listOf(
        R.string.weather_accuracy,
        R.string.app_experience,
        R.string.visuals,
        R.string.speed,
        R.string.others
    ).takeIf { selectionItems.isEmpty() }?.forEach {
        // Each item's name is the resolved label text in the current locale. That same text is
        // what gets submitted for a ticked item.
        selectionItems.add(
            SelectableItem(
                stringResource(id = it),
                false
            )
        )
    }


    ConstraintLayout(
        modifier = Modifier.fillMaxSize()
    ) {

        // The toolbar is pinned to the top and the submit button to the bottom. The body column is
        // stretched between them.
        val (toolbar, body, btnSubmit) = createRefs()
        Toolbar(
            modifier = Modifier.constrainAs(toolbar) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            onIconClick = {
                onToolbarIconClick()
            },
            title = stringResource(R.string.feedback),
            iconResource = R.drawable.ic_baseline_arrow_back_24
        )
        Column(
            modifier = Modifier
                .padding(16.dp)
                .constrainAs(body) {
                    top.linkTo(toolbar.bottom)
                    bottom.linkTo(btnSubmit.top)
                    // fillToConstraints makes the column's height the space left between the
                    // toolbar's bottom and the button's top, so the form never overlaps either.
                    height = Dimension.fillToConstraints
                }
        ) {
            Heading2(
                modifier = Modifier.padding(16.dp),
                text = stringResource(R.string.rate_your_experience)
            )
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                // Each face compares the shared experience value with its own option, and a tap
                // overwrites that value. As a result, exactly one face shows as selected at any
                // time.
                FeedbackIconButton(
                    isSelected = experience == FeedbackOptions.HAPPY,
                    imageId = FeedbackOptions.HAPPY.iconId,
                    onClick = {
                        experience = FeedbackOptions.HAPPY
                    },
                )
                FeedbackIconButton(
                    isSelected = experience == FeedbackOptions.NEUTRAL,
                    imageId = FeedbackOptions.NEUTRAL.iconId,
                    onClick = {
                        experience = FeedbackOptions.NEUTRAL
                    },
                )
                FeedbackIconButton(
                    isSelected = experience == FeedbackOptions.NOT_HAPPY,
                    imageId = FeedbackOptions.NOT_HAPPY.iconId,
                    onClick = {
                        experience = FeedbackOptions.NOT_HAPPY
                    },
                )
            }
            Divider(
                modifier = Modifier.padding(16.dp),
                color = lightGray,
                thickness = 1.dp,
                startIndent = 0.dp,
            )
            Heading2(
                modifier = Modifier.padding(16.dp),
                text = stringResource(R.string.what_can_be_improved)
            )
            SelectionList(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                items = selectionItems,
                onItemClick = { index ->
                    selectionItems[index] = selectionItems[index].copy(
                        isSelected = !selectionItems[index].isSelected
                    )
                }
            )
            // Fixed at 150 dp tall with up to eight visible lines. Every keystroke is written back
            // to comments through onValueChange, so the field always shows the saved state.
            TextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .padding(top = 16.dp)
                    .background(color = Color.White, shape = RoundedCornerShape(12.dp))
                    .border(
                        width = 0.5.dp,
                        color = Color.Gray,
                        shape = RoundedCornerShape(12.dp)
                    ),
                value = comments,
                textStyle = typographyM3.bodyMedium,
                label = {
                    Text(text = "Enter description here..")
                },
                singleLine = false,
                maxLines = 8,
                shape = RoundedCornerShape(12.dp),
                colors = TextFieldDefaults.textFieldColors(
                    textColor = darkText2,
                    disabledTextColor = Color.Transparent,
                    backgroundColor = Color.White,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                ),
                onValueChange = {
                    comments = it
                }
            )

        }
        ButtonPrimary(
            modifier = Modifier
                .constrainAs(btnSubmit) {
                    // Only the bottom edge is constrained, and fillMaxWidth supplies the width.
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .padding(16.dp),
            text = stringResource(id = R.string.submit),
            onClick = {

                val list = arrayListOf<String>()
                selectionItems.forEach { item ->
                    if (item.isSelected) {
                        list.add(item.name)
                    }
                }

                println("list size: ${list.size}")

                list.clear()

                List(selectionItems.size) {}.forEachIndexed { index, _ ->
                    if (selectionItems[index].isSelected) {
                        // Collects the names of ticked items in list order, whatever order they
                        // were tapped in. For example, ticking Speed and then Visuals yields the
                        // Visuals label followed by the Speed label. If nothing is ticked, an
                        // empty list is sent.
                        list.add(selectionItems[index].name)
                    }
                }
                // The form goes to mobile/feedback: the face as status, the ticked options and the
                // comments, with the cached user's name and phone; the server's answer is toasted
                // and a stored feedback leaves the screen.
                val user = CacheManager.getUserResponse()?.user
                val request = FeedbackRequest(
                    name = user?.name.orEmpty(), phone = user?.phone.orEmpty(), message = comments,
                    status = experience.name, improvementOptions = list
                )
                Repository.sendFeedback(request, object : BaseRepository.ApiResult<Any> {
                    // The server's message is shown whether or not the send succeeded. Only a
                    // success flag of exactly true leaves the screen. A false or null flag keeps
                    // the form filled in so it can be sent again.
                    override fun onSuccess(data: Any?, message: String?, success: Boolean?) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                        if (success == true) onToolbarIconClick()
                    }

                    // The interface's default handling runs first, and then the error text is
                    // toasted. The screen stays open with its inputs intact.
                    override fun onError(message: String, code: Int) {
                        super.onError(message, code)
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                })
            }
        )
    }
}

/**
 * Renders the full screen with system UI in the IDE and makes no network call unless submit is
 * pressed.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun PreviewScreenFeedback() {
    ScreenFeedback()
}
